// Compile-only stand-in for the measurement SDK's consent source enum (readable name).
package measurement;
public enum ConsentSource {
    UNSET, API, MANIFEST, INITIALIZATION, TCF;
    public char code;
}
