// Compile-only stand-in for the measurement SDK's utils component (m4).
package measurement;
public class m4 extends l.q_2 {
    public boolean b;
    public java.util.concurrent.atomic.AtomicLong d;
    public boolean a0(String kind, String name) { return false; }
    public boolean d0(String appId, String value) { return false; }
    public boolean e0(String permission) { return false; }
    public long i0() { return 0; }
    public void y(com.google.android.gms.internal.measurement.zzdi receiver, long value) {}
    public static boolean K(android.content.Context context) { return false; }
    public static boolean Q(String a, String b, String c, String d) { return false; }
}
