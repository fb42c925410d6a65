// Compile-only stand-in for the measurement SDK's event listener binder zzdj.
package com.google.android.gms.internal.measurement;
public interface zzdj {
    void zza(String origin, String name, android.os.Bundle params, long timestamp) throws android.os.RemoteException;
}
