// Compile-only stand-in for the measurement SDK's AppMeasurementReceiver.
package com.google.android.gms.measurement;
public class AppMeasurementReceiver {}
