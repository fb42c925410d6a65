// Compile-only stand-in for the measurement SDK's conditional user property zzac.
package com.google.android.gms.measurement.internal;
public class zzac {
    public String a;
    public measurement.XValue c;
}
