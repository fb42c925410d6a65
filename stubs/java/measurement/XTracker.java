// Compile-only stand-in for the measurement SDK's tracker (unnamed return of MeasurementRuntime.getTracker).
package measurement;
public class XTracker { public void refresh() {} }
