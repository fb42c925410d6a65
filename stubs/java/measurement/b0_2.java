// Compile-only stand-in for the measurement SDK's static check b0_2.
package measurement;
public final class b0_2 { public static boolean a() { return false; } }
