// Stand-in for the Tasks API listener queue.
package y;

public class n_2 {
    public void a(m_2 listener) {}
}
