// Compile-only stand-in for the measurement SDK's service connection (m3).
package measurement;
public class m3 { public f3 c; }
