// Stand-in for kotlinx.coroutines debug and exception-handler helpers.
package j1;

public final class q_2 {
    public static String d(Object o) { return ""; }
    public static void e(kotlin.coroutines.CoroutineContext context, Throwable exception) {}
}
