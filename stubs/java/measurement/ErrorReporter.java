// Compile-only stand-in for the measurement SDK's error reporter interface (readable name).
package measurement;
public interface ErrorReporter { void reportError(String origin, String name, android.os.Bundle params); }
