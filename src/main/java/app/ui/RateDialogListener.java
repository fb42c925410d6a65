/*
 * Click listener for the two buttons of a rating prompt. Mode 0 opens this app's store page, and
 * mode 1 finishes the activity. Both write false under "smartcomment" and apply the edit. The two
 * constructors differ only in argument order, which decides the mode.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import kr.teltevex.currency.SmartCurrency;

/**
 * Rate dialog listener
 * Handles "Rate" (open market page) and "Close" (finish app) button clicks
 */
public final class RateDialogListener implements DialogInterface.OnClickListener {

    public final int mode;  // 0: rate on market, 1: close app
    public final SharedPreferences.Editor editor;
    public final SmartCurrency currency;

    // Constructor for mode 0 (rate on market)
    public RateDialogListener(SmartCurrency activity, SharedPreferences.Editor ed) {
        // Selected by the argument order (activity, editor).
        mode = 0;
        currency = activity;
        editor = ed;
    }

    // Constructor for mode 1 (close app)
    public RateDialogListener(SharedPreferences.Editor ed, SmartCurrency activity) {
        // Selected by the argument order (editor, activity).
        mode = 1;
        editor = ed;
        currency = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        switch (mode) {
            case 0:
                // Load market
                String theURL = "market://details?id=" + currency.getPackageName();
                // The market: scheme goes to the store app; the https store page is the fallback.
                try {
                    currency.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(theURL)));
                } catch (ActivityNotFoundException e) {
                    theURL = "https://play.google.com/store/apps/details?id=" + currency.getPackageName();
                    try {
                        currency.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(theURL)));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                // Written even when neither store URL could be opened.
                editor.putBoolean("smartcomment", false);
                editor.apply();
                break;

            case 1:
            // Any mode other than 0 acts as close.
            default:
                editor.putBoolean("smartcomment", false);
                editor.apply();
                // The edit is applied before finish, so the flag is queued for saving before the
                // activity goes away.
                currency.finish();
        }
    }
}
