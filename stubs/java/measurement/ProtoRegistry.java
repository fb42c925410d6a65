// Compile-only stand-in for the measurement SDK's flag holder (readable name).
package measurement;
public final class ProtoRegistry { public static XFlag SESSION_FLAG; }
