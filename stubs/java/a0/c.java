// Stand-in for the Guava-like ToStringHelper value holder (also the measurement event interceptor).
package a0;

public class c implements measurement.g2 {
    public Object a;
    public Object b;
}
