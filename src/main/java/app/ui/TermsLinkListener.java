/*
 * Preference click handler that opens the terms-of-use URL from a string resource in an external
 * viewer.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import kr.teltevex.currency.PrefActivity;
import kr.teltevex.currency.R;

/**
 * Terms of use link listener
 * Opens the terms of use web page
 */
public final class TermsLinkListener implements Preference.OnPreferenceClickListener {

    public final PrefActivity activity;

    public TermsLinkListener(PrefActivity act) {
        activity = act;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.my_homepage_terms))));
        } catch(ActivityNotFoundException e) {
            e.printStackTrace();
        }

        // Returns true whether or not the page opened, marking the click as handled.
        return true;
    }
}
