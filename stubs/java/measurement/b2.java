// Compile-only stand-in for the measurement SDK's consent value enum (b2).
package measurement;
public enum b2 { UNINITIALIZED }
