package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kr.teltevex.currency.Intro;
import kr.teltevex.currency.SmartCurrency;

/**
 * Ad callbacks tied to one SmartCurrency activity.
 */
public final class AdLoadListener extends AdListener {
    public final SmartCurrency activity;

    public AdLoadListener(SmartCurrency context) {
        activity = context;
    }

    /**
     * The action is posted on the main looper 500 ms after the overlay opens, so it runs on the UI
     * thread.
     */
    @Override
    public final void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.

        // run the action after a short delay
        new Handler(Looper.getMainLooper())
                .postDelayed(new ActionRunnable(activity, 2), 500);

        // the banner ad was opened.
        Intro.bannerAdOpened = true;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // A failed load only switches the activity's bottom bar. Nothing is retried here.
        activity.updateBottomBar(true);
    }
}
