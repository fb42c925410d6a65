// Compile-only stand-in for the measurement SDK's event task (readable name).
package measurement;
public class EventTask extends TaskHolder { public void execute(long time) {} }
