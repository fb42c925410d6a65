// Compile-only stand-in for the measurement SDK's session event logger (unnamed return of SessionHandler.getEvents).
package measurement;
public class XSessionEvents {
    public void logEvent(String origin, String name, android.os.Bundle params, long time) {}
    public void setUserProperty(long time, Object value, String origin, String name) {}
}
