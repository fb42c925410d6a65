package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

/**
 * Back press closes an open start drawer first. Otherwise it may show the rating dialog, or else
 * it finishes the activity.
 */
public final class BackPressCallback2 extends OnBackPressedCallback {
    public final SmartCurrency ratingActivity;
    public final SmartCurrency activity;

    public BackPressCallback2(SmartCurrency context, SmartCurrency ratingContext) {
        super(true);
        activity = context;
        ratingActivity = ratingContext;
    }

    @Override
    public final void handleOnBackPressed() {
        DrawerLayout dLayout = activity.findViewById(R.id.drawer_layout);

        // The rating dialog needs comments still enabled, a network, no earlier showing in this
        // activity, and a launchCount of 5, 8, 11 or 14. Other counts finish the activity.
        if (dLayout != null && dLayout.isDrawerOpen(GravityCompat.START)) {
            dLayout.closeDrawer(GravityCompat.START);
        } else {
            // check smart comment
            if (!activity.rateDialogShown && activity.prefs.getBoolean("smartcomment", true)
                    && AppUtils.isNetworkAvailable(ratingActivity)
                    && activity.launchCount >= 5 && ((activity.launchCount - 5) % 3 == 0) && activity.launchCount <= 15) {

                // light theme for the dialog
                activity.setTheme(R.style.MyTheme_LIGHT);

                SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(ratingActivity).edit();
                // The builder is created while the light theme is set, and themeRes is restored
                // right after show().
                AlertDialog.Builder builder = new AlertDialog.Builder(ratingActivity);
                builder.setTitle(R.string.rate_title);
                builder.setIcon(R.drawable.ic_star);
                builder.setMessage(ratingActivity.getString(R.string.rate_msg));
                builder.setCancelable(true);

                // buttons implementation
                builder.setPositiveButton(R.string.ok, new RateDialogListener(ratingActivity, prefEdit));
                builder.setNegativeButton(R.string.rate_nothanks, new RateDialogListener(prefEdit, ratingActivity));
                // "Later" uses kind 2, which finishes the activity.
                builder.setNeutralButton(R.string.rate_later, new DialogClickListener2(ratingActivity, 2));
                builder.show();

                // back to its theme
                activity.setTheme(SmartCurrency.themeRes);

                // dialog was visible, once.
                activity.rateDialogShown = true;
            } else {
                activity.finish();
            }
        }
    }
}
