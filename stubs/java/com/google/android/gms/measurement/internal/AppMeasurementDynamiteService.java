// Compile-only stand-in for the measurement SDK's AppMeasurementDynamiteService.
package com.google.android.gms.measurement.internal;
public class AppMeasurementDynamiteService { public measurement.p1_2 a; }
