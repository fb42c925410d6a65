// Compile-only stand-in for the measurement SDK's holder of the runtime (unnamed type of a1_2.b).
package measurement;
public class XReferrerHolder { public p1_2 a; }
