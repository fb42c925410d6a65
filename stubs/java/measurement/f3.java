// Compile-only stand-in for the measurement SDK's service client (f3).
package measurement;
public class f3 extends l.q_2 {
    public f0_2 d;
    public f3(p1_2 runtime) {}
    public com.google.android.gms.measurement.internal.zzn w(boolean b) { return null; }
    public void l(Runnable r) {}
    public void m(java.util.concurrent.atomic.AtomicReference ref) {}
    public void o(boolean b) {}
    public void p() {}
    public void q() {}
    public void v() {}
}
