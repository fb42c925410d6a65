// Stand-in for the Tasks API task implementation.
package y;

public class p_2 extends j_2 {
    public boolean d;
    public n_2 b;
    public void g(Exception e) {}
    public void h(Object result) {}
    public void i() {}
    public void k() {}
}
