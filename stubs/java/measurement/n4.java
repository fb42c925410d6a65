// Compile-only stand-in for the measurement SDK's upload component n4.
package measurement;
public class n4 extends l.q_2 { public n4(f4 worker) {} }
