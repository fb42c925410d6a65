// Compile-only stand-in for the measurement SDK's runtime (p1_2; the same class as MeasurementRuntime).
package measurement;
public class p1_2 extends MeasurementRuntime {
    public android.content.Context a;
    public String b, c, s;
    public boolean x;
    public com.google.android.gms.common.util.Clock n;
    public int E;
    public java.util.concurrent.atomic.AtomicInteger G;
    public long H;
    public f3 u;
    public h0_2 t;
    public i0_2 w;
    public j1_2 j;
    public j2 p;
    public m4 l;
    public n0_2 i;
    public q3 k;
    public u0_2 h;
    public v.e_2 g;
    public v.q_2 v_3;
    public boolean e() { return false; }
    public boolean f() { return false; }
    public int h() { return 0; }
    public f3 n() { return null; }
    public h0_2 l() { return null; }
    public i0_2 k() { return null; }
    public void o() {}
    public static void b(Object part) {}
    public static void c(Object part) {}
    public static void d(Object part) {}
}
