// Compile-only stand-in for the measurement SDK's value supplier interface (readable name).
package measurement;
public interface MeasurementSupplier { Object get(); }
