/*
 * Callback that receives a ConsentFormPresenter once a consent form loads successfully.
 */
package consent;

public interface ConsentFormLoadListener {

    public void onConsentFormLoadSuccess(ConsentFormPresenter form);
}
