// Compile-only stand-in for the measurement SDK's consent status parser (readable name).
package measurement;
public final class ConsentParser { public static ConsentStatus fromCode(char code) { return null; } }
