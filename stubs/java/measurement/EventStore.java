// Compile-only stand-in for the measurement SDK's event store (readable name).
package measurement;
public class EventStore {}
