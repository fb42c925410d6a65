// Stand-in for the kotlinx.coroutines dispatcher base of the IO dispatcher.
package j1;

public abstract class n_2 {
    public abstract void f(kotlin.coroutines.CoroutineContext context, Runnable block);
}
