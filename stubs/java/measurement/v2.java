// Compile-only stand-in for the measurement SDK's TCF runnable (v2).
package measurement;
public class v2 { public v2(j2 manager, p1_2 runtime, int kind) {} }
