// Compile-only stand-in for the measurement SDK's event manager (j2).
package measurement;
import l.q_2;
public class j2 extends q_2 {
    public boolean i;
    public g2 d;
    public q1_2 n;
    public q2 q;
    public v2 r;
    public java.util.List F() { return null; }
    public q_2 g() { return null; }
    public void A() {}
    public void D() {}
    public void E() {}
    public void o(Boolean enabled, boolean b) {}
    public void p(String id) {}
    public void s(String origin, String name, android.os.Bundle params, long time) {}
    public void u(String origin, String name, Object value, boolean b, long time) {}
    public void v(o settings, boolean b) {}
    public void w(d2 consent) {}
    public void x(d2 consent, long time, boolean b) {}
}
