// Compile-only stand-in for the measurement SDK's trigger record zzmv.
package com.google.android.gms.measurement.internal;
public class zzmv {
    public Object a;
    public long b;
    public int c;
}
