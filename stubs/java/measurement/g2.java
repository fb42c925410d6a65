// Compile-only stand-in for the measurement SDK's event interceptor interface (g2).
package measurement;
public interface g2 {}
