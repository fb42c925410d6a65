// Stand-in for the Guava-like Objects.equal holder.
package app.equality;

public final class RateUpdaterHolder {
    public static final class RateDatabase {
        public static boolean equal(Object a, Object b) { return false; }
    }
}
