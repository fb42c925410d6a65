// Compile-only stand-in for the measurement SDK's settings component (v.e_2).
package v;
public class e_2 extends l.q_2 {
    public String c;
    public android.os.Bundle t() { return null; }
    public boolean o(String name, measurement.XFlag flag) { return false; }
    public boolean r() { return false; }
    public boolean s() { return false; }
    public Boolean n(String key) { return null; }
    public measurement.b2 l(String key) { return null; }
}
