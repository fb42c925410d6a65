// Compile-only stand-in for the measurement SDK's boolean preference (unnamed type of u0_2.p, u0_2.t).
package measurement;
public class w0_2 { public void a(boolean value) {} }
