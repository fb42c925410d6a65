// Compile-only stand-in for the measurement SDK's base of its runtime components (q_2).
package l;
public class q_2 {
    public Object a;
    public measurement.j1_2 zzl() { return null; }
    public measurement.j2 e() { return null; }
    public measurement.m4 c() { return null; }
    public measurement.n0_2 zzj() { return null; }
    public measurement.u0_2 b() { return null; }
    public void d() {}
    public void h() {}
    public void i() {}
}
