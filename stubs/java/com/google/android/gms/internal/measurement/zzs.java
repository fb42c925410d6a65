// Compile-only stand-in for the measurement SDK's log level enum zzs.
package com.google.android.gms.internal.measurement;
public enum zzs {}
