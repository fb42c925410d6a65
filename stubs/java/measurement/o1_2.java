// Compile-only stand-in for the measurement SDK's background runnable (o1_2).
package measurement;
public class o1_2 implements Runnable {
    public Object b;
    public o1_2(int kind) {}
    @Override
    public void run() {}
}
