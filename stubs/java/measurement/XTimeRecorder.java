// Compile-only stand-in for the measurement SDK's time recorder (unnamed return of MeasurementRuntime.getTimeRecorder).
package measurement;
public class XTimeRecorder { public void record(long time) {} }
