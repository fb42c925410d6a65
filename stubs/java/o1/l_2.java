// Stand-in for the kotlinx.coroutines CoroutineDispatcher.
package o1;

public abstract class l_2 {
    public abstract void f(v0.i_2 context, Runnable block);
}
