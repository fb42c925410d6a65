// Stand-in for the kotlinx.coroutines dispatcher base of the scheduler dispatcher.
package j1;

public abstract class d0_2 {
    public abstract void f(kotlin.coroutines.CoroutineContext context, Runnable block);
}
