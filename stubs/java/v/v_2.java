// Compile-only stand-in for the measurement SDK's flag table (v.v_2).
package v;
public final class v_2 { public static measurement.XFlag C0; }
