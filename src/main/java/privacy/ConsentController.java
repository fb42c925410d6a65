/*
 * Captures a Context and, at construction, the consent information object returned by
 * zza.zza(context).zzb(), kept as a plain Object.
 */
package privacy;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

/**
 * Holds the activity the consent flow runs in and its consent information.
 */
public final class ConsentController {
    public final Context context;
    public final Object consentInformation;

    public ConsentController(Context context) {
        this.context = context;
        this.consentInformation = zza.zza(context).zzb();
    }
}
