// Compile-only stand-in for the measurement SDK's session prefs (unnamed return of SessionHandler.getPrefs).
package measurement;
public class XSessionPrefs {
    public java.util.concurrent.atomic.AtomicBoolean startPending;
    public java.util.concurrent.atomic.AtomicLong sessionId, sessionTime;
    public java.util.concurrent.atomic.AtomicReference<String> sessionSource;
    public boolean shouldStartSession(long time) { return false; }
}
