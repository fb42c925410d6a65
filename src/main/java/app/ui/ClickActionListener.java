package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.teltevex.currency.PrefActivity;
import kr.teltevex.currency.PrefCurrency;
import kr.teltevex.currency.SmartCurrency;

/**
 * Click action listener for several activities and fragments
 * Modes:
 *   ACTIVITY_FINISH (0) - PrefActivity.finish()
 *   CURRENCY_FINISH (1) - PrefCurrency.finish()
 *   AUTO_LINK (2) - open a random app page on Google Play
 *   FRAGMENT_OPEN_PREFS (default) - open PrefCurrency from CalculatorFragment
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int mode;
    /**
     * Must be the type each mode casts to, or onClick throws ClassCastException. That is
     * PrefActivity for 0, PrefCurrency for 1, SmartCurrency for 2 and CalculatorFragment
     * otherwise.
     */
    public final Object target;  // Activity or Fragment

    // Constructor
    public ClickActionListener(Object activityOrFragment, int mode) {
        this.mode = mode;
        this.target = activityOrFragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:  // ACTIVITY_FINISH
                ((PrefActivity) target).finish();
                break;

            case 1:  // CURRENCY_FINISH
                ((PrefCurrency) target).finish();
                break;

            case 2:  // AUTO_LINK
                SmartCurrency act = (SmartCurrency) target;
                try {
                    // Pick one of 4 apps randomly
                    String[] itemsPro = {"kr.aboy.tools2", "kr.teltevex.unit", "kr.teltevex.gps", "kr.teltevex.qrcode"};
                    String[] itemsLite = {"kr.aboy.mini", "kr.teltevex.unit", "kr.teltevex.gps", "kr.teltevex.qrcode"};
                    // Math.random() is below 1, so j is always 0 to 3. Both arrays need at least
                    // four entries.
                    int j = (int) (Math.random() * 4);

                    // Choose list by compass availability
                    String packageName = AppUtils.hasCompass(act) ? itemsPro[j] : itemsLite[j];

                    // Open Google Play
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    // If no app can show the page, nothing opens and no error is raised.
                    if (intent.resolveActivity(act.getPackageManager()) != null) {
                        act.startActivity(intent);
                    }
                } catch (ActivityNotFoundException | SecurityException e) {
                    e.printStackTrace();
                }
                break;

            default:  // FRAGMENT_OPEN_PREFS
                // The intent's context is the static CalculatorFragment.activity, not the target
                // fragment.
                Intent intent = new Intent(CalculatorFragment.activity, PrefCurrency.class);
                CalculatorFragment fragment = (CalculatorFragment) target;
                fragment.startActivity(intent);
                break;
        }
    }
}
