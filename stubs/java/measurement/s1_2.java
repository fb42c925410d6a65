// Compile-only stand-in for the measurement SDK's service implementation (s1_2).
package measurement;
public class s1_2 { public f4 a; }
