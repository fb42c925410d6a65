// Compile-only stand-in for the measurement SDK's event registry (readable name).
package measurement;
public class EventRegistry {}
