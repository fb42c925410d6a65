// Stand-in for the kotlinx.coroutines CoroutineDispatcher.
package o1;

public abstract class l_2 {
    public abstract void f(kotlin.coroutines.CoroutineContext context, Runnable block);
}
