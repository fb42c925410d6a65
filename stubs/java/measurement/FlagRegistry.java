// Compile-only stand-in for the measurement SDK's flag registry (readable name).
package measurement;
public final class FlagRegistry { public static java.util.List flags; }
