// Compile-only stand-in for the measurement SDK's upload callback (v.g_2).
package v;
public class g_2 {}
