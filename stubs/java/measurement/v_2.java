// Compile-only stand-in for the measurement SDK's flag table (v_2).
package measurement;
public final class v_2 { public static XFlag E0, K0, U0, X0, a1, d, w0; }
