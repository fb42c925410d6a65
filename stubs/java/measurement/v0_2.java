// Compile-only stand-in for the measurement SDK's bundle preference (unnamed type of u0_2.z).
package measurement;
public class v0_2 { public android.os.Bundle a() { return null; } }
