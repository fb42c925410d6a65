// Compile-only stand-in for the measurement SDK's string preference (z0_2).
package measurement;
public class z0_2 {
    public String a() { return null; }
    public void b(String value) {}
}
