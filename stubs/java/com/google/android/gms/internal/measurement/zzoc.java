// Compile-only stand-in for the measurement SDK's feature flag accessor zzoc.
package com.google.android.gms.internal.measurement;
public final class zzoc { public static boolean zza() { return false; } }
