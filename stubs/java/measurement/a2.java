// Compile-only stand-in for the measurement SDK's runtime component a2.
package measurement;
public class a2 extends l.q_2 { public void zzd() {} }
