/*
 * Wraps a remote IBinder with its interface descriptor, passing both unchanged to the superclass
 * constructor and adding no behaviour of its own.
 */
package app.exception;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ServiceBinderProxy extends zza implements RemoteService {
    public ServiceBinderProxy(IBinder impl, String interfaceDescriptor) {
        super(impl, interfaceDescriptor);
    }
}
