// Compile-only stand-in for the measurement SDK's event listener interface (readable name).
package measurement;
public interface EventListener {
    void onEvent(String origin, String name, android.os.Bundle params, long timestamp);
}
