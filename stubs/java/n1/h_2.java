// Stand-in for the kotlinx.coroutines limited-parallelism dispatcher.
package n1;

public class h_2 implements v0.i_2 {
    public o1.l_2 c;
    public Runnable h() { return null; }
}
