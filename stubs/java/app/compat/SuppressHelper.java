// Stand-in for the Kotlin stdlib addSuppressed helper.
package app.compat;

public class SuppressHelper {
    public static SuppressHelper instance;
    public void addSuppressed(Throwable cause, Throwable exception) {}
}
