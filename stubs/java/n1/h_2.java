// Stand-in for the kotlinx.coroutines limited-parallelism dispatcher.
package n1;

public abstract class h_2 implements kotlin.coroutines.CoroutineContext {
    public o1.l_2 c;
    public Runnable h() { return null; }
}
