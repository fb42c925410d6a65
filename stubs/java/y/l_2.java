// Stand-in for the Tasks API TaskExecutors.
package y;

public final class l_2 {
    public static o b;
}
