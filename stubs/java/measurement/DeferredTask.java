// Compile-only stand-in for the measurement SDK's deferred task (readable name).
package measurement;
public class DeferredTask extends TaskHolder {
    public Object component;
    public Object pendingAction;
}
