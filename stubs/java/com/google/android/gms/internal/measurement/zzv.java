// Compile-only stand-in for the measurement SDK's logger interface zzv.
package com.google.android.gms.internal.measurement;
public interface zzv { void zza(zzs level, String message, java.util.List args, boolean service, boolean plain); }
