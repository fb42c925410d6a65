// Compile-only stand-in for the measurement SDK's event recorder (readable name).
package measurement;
public class EventRecorder {
    public Object runtime;
    public void recordEvent(String origin, String name, android.os.Bundle params, boolean a, boolean b, long time) {}
}
