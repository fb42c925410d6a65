// Compile-only stand-in for the measurement SDK's prefs component (u0_2).
package measurement;
import android.content.SharedPreferences;
public class u0_2 extends l.q_2 {
    public boolean b, s;
    public SharedPreferences c;
    public v0_2 z;
    public w0_2 p, t;
    public x0_2 f;
    public y0_2 g, r;
    public z0_2 h, n, w, x;
    public SharedPreferences k() { return null; }
    public SharedPreferences l() { return null; }
    public android.util.SparseArray m() { return null; }
    public d2 n() { return null; }
    public boolean h(int source) { return false; }
    public boolean i(long time) { return false; }
    public void j(boolean value) {}
}
