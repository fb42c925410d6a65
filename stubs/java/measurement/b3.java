// Compile-only stand-in for the measurement SDK's upload component b3.
package measurement;
public class b3 extends l.q_2 { public b3(f4 worker) {} }
