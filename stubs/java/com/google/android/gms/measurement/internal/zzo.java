// Compile-only stand-in for the measurement SDK's triggers-available receiver zzo.
package com.google.android.gms.measurement.internal;
public class zzo extends android.content.BroadcastReceiver {
    public zzo(measurement.p1_2 runtime) {}
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {}
}
