// Compile-only stand-in for the measurement SDK's config (unnamed type of MeasurementRuntime.config).
package measurement;
public class XConfig { public boolean isFlagEnabled(String name, XFlag flag) { return false; } }
