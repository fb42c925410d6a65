// Compile-only stand-in for the measurement SDK's log channel (readable name).
package measurement;
public class LogChannel { public void log(String message, Object... args) {} }
