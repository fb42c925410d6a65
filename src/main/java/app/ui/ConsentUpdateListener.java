/*
 * Acts as a ConsentCallback that holds a ConsentCallbacks object. requestConsent reads the consent
 * status from that object's controller. It then starts a call chain from the controller's context,
 * passing a new ConsentCallbacks built on the same controller and a ConsentErrorCallback created
 * with 5.
 */
package app.ui;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import consent.ConsentCallback;
import listeners.ConsentErrorCallback;
import privacy.ConsentController;
import kr.teltevex.currency.SmartCurrency;

public final class ConsentUpdateListener implements ConsentCallback {
    /**
     * Supplies the controller that requestConsent reads; it is set once, in the constructor.
     */
    public final ConsentCallbacks request;

    public ConsentUpdateListener(ConsentCallbacks request) {
        this.request = request;
    }

    /**
     * The consent status value is discarded. consentController.context must be a SmartCurrency,
     * or the cast throws ClassCastException.
     */
    public final void requestConsent() {
        ConsentCallbacks consentCallbacks = this.request;
        ((zzj) consentCallbacks.consentController.consentInformation).getConsentStatus();
        ConsentController consentController = consentCallbacks.consentController;
        zza.zza((SmartCurrency) consentController.context).zzc().zzb(new ConsentCallbacks(consentController), new ConsentErrorCallback(5));
    }
}
