// Compile-only stand-in for the measurement SDK's upload component b1_2.
package measurement;
public class b1_2 { public b1_2(f4 worker) {} }
