// Compile-only stand-in for the measurement SDK's component base class (readable name).
package component;
public class ComponentBase { public ComponentBase(measurement.MeasurementRuntime runtime) {} }
