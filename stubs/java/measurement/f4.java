// Compile-only stand-in for the measurement SDK's upload worker (f4).
package measurement;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;
public class f4 extends l.q_2 {
    public boolean m;
    public int r, s;
    public java.util.List<Runnable> p;
    public b1_2 k;
    public b3 h;
    public n4 f;
    public p3 i;
    public t0_2 d;
    public y3 e;
    public v.j_2 c_2;
    public com.google.android.gms.common.util.Clock zzb() { return null; }
    public zzn G(String appId) { return null; }
    public XUploadSub N() { return null; }
    public void A() {}
    public void D(zzac property, zzn metadata) {}
    public void T() {}
    public void V() {}
    public void l(zzac property, zzn metadata) {}
    public static void u(Object part) {}
}
