// Compile-only stand-in for the measurement SDK's upload component t0_2.
package measurement;
public class t0_2 {
    public f4 a;
    public t0_2(f4 worker) {}
}
