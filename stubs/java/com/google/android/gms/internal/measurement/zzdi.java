// Compile-only stand-in for the measurement SDK's bundle result receiver zzdi.
package com.google.android.gms.internal.measurement;
public interface zzdi { void zza(android.os.Bundle result) throws android.os.RemoteException; }
