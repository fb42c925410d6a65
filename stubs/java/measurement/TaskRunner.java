// Compile-only stand-in for the measurement SDK's task runner (readable name).
package measurement;
public class TaskRunner {}
