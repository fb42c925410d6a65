// Compile-only stand-in for the measurement SDK's pending task (v.m_2).
package v;
public class m_2 {
    public long c;
    public void c() {}
}
