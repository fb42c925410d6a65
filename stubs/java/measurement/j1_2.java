// Compile-only stand-in for the measurement SDK's scheduler (j1_2).
package measurement;
public class j1_2 extends l.q_2 { public void m(Runnable r) {} }
