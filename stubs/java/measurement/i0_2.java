// Compile-only stand-in for the measurement SDK's app identity component (i0_2).
package measurement;
public class i0_2 extends l.q_2 {
    public boolean b;
    public int e, k;
    public String c, d, f, l, m, p;
    public java.util.List<String> i;
    public long g, h, o;
    public i0_2(p1_2 runtime) {}
    public String k() { return null; }
    public String l() { return null; }
    public void m() {}
}
