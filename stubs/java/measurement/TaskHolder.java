// Compile-only stand-in for the measurement SDK's scheduled task base (readable name).
package measurement;
public class TaskHolder {}
