// Compile-only stand-in for the measurement SDK's long preference (x0_2).
package measurement;
public class x0_2 { public x0_2(u0_2 prefs, long value) {} }
