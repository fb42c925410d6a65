/*
 * A client-side proxy that sends module queries as parcels over an IBinder. Each method writes the
 * wrapped context, the module name, the mode and sometimes a target wrapper, in that order. It
 * then passes the parcel with a number that differs per method, 2, 4 or 8, and decodes the reply
 * parcel into a ModuleResult.
 */
package app.currency2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import app.exception.ModuleResult;
import app.exception.ObjectWrapper;

public final class ModuleLoaderProxy extends zza {

    public ModuleLoaderProxy (IBinder binder, String descriptor) {
        super (binder, descriptor);
    }

    public final ModuleResult queryModule (ObjectWrapper context, String moduleName, int mode) throws RemoteException {
        Parcel parcel = zza();
        // The receiving side must read the fields in this same order; reordering these writes
        // breaks the call.
        zzc.zze (parcel, context);
        parcel.writeString (moduleName);
        parcel.writeInt (mode);
        parcel = zzB (2, parcel);
        ModuleResult moduleResult = androidx.activity.result.a_2.u (parcel);
        return moduleResult;
    }
    
    public final ModuleResult queryModuleVersion (ObjectWrapper context, String moduleName, int mode) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze (parcel, context);
        parcel.writeString (moduleName);
        parcel.writeInt (mode);
        parcel = zzB (4, parcel);
        ModuleResult moduleResult = androidx.activity.result.a_2.u (parcel);
        return moduleResult;
    }
    
    public final ModuleResult queryModuleWithTarget (ObjectWrapper context, String moduleName, int mode, ObjectWrapper target) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze (parcel, context);
        parcel.writeString (moduleName);
        parcel.writeInt (mode);
        zzc.zze (parcel, target);
        // This is the only method here that also writes a target wrapper after the mode.
        parcel = zzB (8, parcel);
        ModuleResult moduleResult = androidx.activity.result.a_2.u (parcel);
        return moduleResult;
    }
    
}
