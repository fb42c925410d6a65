// Compile-only stand-in for the measurement SDK's feature flag (unnamed type of the v_2 fields).
package measurement;
public class XFlag { public Object a(Object arg) { return null; } }
