/*
 * Full-screen callback for the interstitial shown from Intro. Dismissal and show failures are
 * ignored.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kr.teltevex.currency.Intro;

/**
 * Ad full-screen content callback.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final Intro intro;

    public AdFullScreenCallback(Intro intro) {
        this.intro = intro;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad is shown rather than on dismissal, so Intro.interstitialAd
        // reads null while the ad is still on screen.
        this.intro.interstitialAd = null;
    }
}
