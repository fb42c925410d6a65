// Compile-only stand-in for the measurement SDK's resource helper (k1_2).
package measurement;
public final class k1_2 { public static String a(android.content.Context context) { return null; } }
