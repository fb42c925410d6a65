/*
 * Callback that receives a FormError when updating consent information fails.
 */
package consent;

public interface ConsentInfoUpdateListener {

    public void onConsentInfoUpdateFailure(FormError error);
}
