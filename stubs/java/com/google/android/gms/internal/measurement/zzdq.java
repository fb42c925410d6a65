// Compile-only stand-in for the measurement SDK's init parameters zzdq.
package com.google.android.gms.internal.measurement;
public class zzdq {
    public android.os.Bundle zzg;
    public String zze;
}
