// Compile-only stand-in for the measurement SDK's property value (unnamed type of zzac.c).
package measurement;
public class XValue { public Object b() { return null; } }
