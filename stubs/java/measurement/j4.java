// Compile-only stand-in for the measurement SDK's upload info (j4).
package measurement;
public class j4 {}
