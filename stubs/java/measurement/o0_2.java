// Compile-only stand-in for the measurement SDK's log argument (o0_2).
package measurement;
public class o0_2 {}
