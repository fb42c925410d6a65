// Compile-only stand-in for the measurement SDK's settings component (readable name).
package measurement;
public class SettingsRepository { public Logger2 zzj() { return null; } }
