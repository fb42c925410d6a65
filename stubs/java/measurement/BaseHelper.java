// Compile-only stand-in for the measurement SDK's service helper base (readable name).
package measurement;
public abstract class BaseHelper {
    public BaseHelper(MeasurementManager manager) {}
    public abstract boolean isDataCollectionEnabled();
}
