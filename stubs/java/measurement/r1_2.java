// Compile-only stand-in for the measurement SDK's service task (r1_2).
package measurement;
public class r1_2 implements Runnable {
    public r1_2(f3 client, com.google.android.gms.measurement.internal.zzn metadata, android.os.Bundle consent) {}
    @Override
    public void run() {}
}
