// Stand-in for the Guava-like ToStringHelper.
package a0;

public class d_2 {
    public Object d;
    public d_2(String className) {}
}
