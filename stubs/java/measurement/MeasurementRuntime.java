// Compile-only stand-in for the measurement SDK's measurement runtime (readable name; p1_2 is the same class).
package measurement;
import android.content.Context;
public class MeasurementRuntime {
    public Context context;
    public com.google.android.gms.common.util.Clock clock;
    public Logger2 logger;
    public XConfig config;
    public boolean isEnabled() { return false; }
    public XTimeRecorder getTimeRecorder() { return null; }
    public XTracker getTracker() { return null; }
    public static MeasurementRuntime getInstance(Context context, Object params, Long id) { return null; }
    public static void checkInitialized(Object part) {}
}
