// Compile-only stand-in for the measurement SDK's session manager (readable name).
package measurement;
public class SessionHandler {
    public Object runtime;
    public Logger2 zzj() { return null; }
    public XSessionEvents getEvents() { return null; }
    public XSessionPrefs getPrefs() { return null; }
    public void checkInitialized() {}
    public void checkThread() {}
}
