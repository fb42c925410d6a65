// Compile-only stand-in for the measurement SDK's TCF preference listener (q2).
package measurement;
import android.content.SharedPreferences;
public class q2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public Object a;
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {}
}
