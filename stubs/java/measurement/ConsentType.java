// Compile-only stand-in for the measurement SDK's consent type enum (readable name).
package measurement;
public enum ConsentType {}
