/*
 * A second proxy with the same parcel layout as ModuleLoaderProxy's target-taking call. Both
 * methods write the context, the module name, the mode and the target, then decode the reply into
 * a ModuleResult. They differ only in the number passed with the parcel, 2 or 3.
 */
package app.currency2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import app.exception.ModuleResult;
import app.exception.ObjectWrapper;

public final class ModuleLoaderProxyV2 extends zza {

    public ModuleLoaderProxyV2 (IBinder binder, String descriptor) {
        super (binder, descriptor);
    }

    public final ModuleResult queryModuleWithTarget (ObjectWrapper context, String moduleName, int mode, ObjectWrapper target) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze (parcel, context);
        parcel.writeString (moduleName);
        parcel.writeInt (mode);
        zzc.zze (parcel, target);
        // ModuleLoaderProxy's method with this name passes 8 instead, so the two proxies are not
        // interchangeable on the same binder.
        parcel = zzB (2, parcel);
        ModuleResult moduleResult = androidx.activity.result.a_2.u (parcel);
        return moduleResult;
    }
    
    public final ModuleResult queryModuleVersion (ObjectWrapper context, String moduleName, int mode, ObjectWrapper target) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze (parcel, context);
        parcel.writeString (moduleName);
        parcel.writeInt (mode);
        zzc.zze (parcel, target);
        // Its arguments match queryModuleWithTarget; the 3 is what tells the two calls apart.
        parcel = zzB (3, parcel);
        ModuleResult moduleResult = androidx.activity.result.a_2.u (parcel);
        return moduleResult;
    }
    
}
