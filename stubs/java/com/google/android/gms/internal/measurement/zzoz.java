// Compile-only stand-in for the measurement SDK's feature flag accessor zzoz.
package com.google.android.gms.internal.measurement;
public final class zzoz { public static boolean zzb() { return false; } }
