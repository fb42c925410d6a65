// Compile-only stand-in for the measurement SDK's upload component y3.
package measurement;
public class y3 extends l.q_2 { public y3(f4 worker) {} }
