// Stand-in for the Firebase components Dependency.
package app.components;

public final class Dependency {
    public Qualified<?> qualified;
    public static Dependency required(Class<?> type) { return null; }
}
