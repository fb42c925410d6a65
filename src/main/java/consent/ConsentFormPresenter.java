/*
 * Shows a consent form on a given Activity, with a ConsentCallback supplied per call.
 */
package consent;

import android.app.Activity;

public interface ConsentFormPresenter {
    void show(Activity activity, ConsentCallback callback);
}
