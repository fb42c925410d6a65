// Compile-only stand-in for the measurement SDK's holder of the session manager (unnamed type of t3.c).
package measurement;
public class XBackgroundHolder { public Object b; }
