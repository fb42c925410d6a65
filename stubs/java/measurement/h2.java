// Compile-only stand-in for the measurement SDK's init config (h2).
package measurement;
public class h2 {
    public com.google.android.gms.internal.measurement.zzdq g;
    public long f;
}
