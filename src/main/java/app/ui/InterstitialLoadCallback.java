/*
 * Decides what Intro does when the interstitial request ends. On failure, or on a load in time, it
 * sets hasStarted, may sleep on the calling thread while startTime is under 1500 ms old, and opens
 * the main screen unless finishedOnce shows it is already open. A loaded ad is shown only if it
 * arrives within maxDelayMillis of startTime and Intro is not paused before finishing.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kr.teltevex.currency.Intro;

/**
 * Interstitial ad load callback.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Intro intro;
    public final AdFullScreenCallback fullScreenCallback;

    public InterstitialLoadCallback(Intro intro, AdFullScreenCallback adFullScreenCallback) {
        this.intro = intro;
        this.fullScreenCallback = adFullScreenCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.intro.interstitialAd = null;
        this.intro.hasStarted = true;
        if (System.currentTimeMillis() - this.intro.startTime < 1500) {
            // A failure at 600 ms sleeps 900 ms; the 1500 cap never applies, because the remaining
            // time here is always under 1500.
            long remainingMillis = 1500 - (System.currentTimeMillis() - this.intro.startTime);
            try {
                Thread.sleep(Math.min(remainingMillis, 1500L));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!this.intro.finishedOnce) {
            Intro.launchMain(this.intro);
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.intro.interstitialAd = interstitialAd;
        // When Intro is paused and has not finished once, the ad is kept but not shown, and paused
        // is cleared.
        if (this.intro.finishedOnce || !this.intro.paused) {
            // Past maxDelayMillis after start the ad stays stored but is not shown.
            if (System.currentTimeMillis() - this.intro.startTime > this.intro.maxDelayMillis) {
                return;
            }
            InterstitialAd interstitialAd2 = this.intro.interstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.setFullScreenContentCallback(this.fullScreenCallback);
                this.intro.hasStarted = true;
                if (System.currentTimeMillis() - this.intro.startTime < 1500) {
                    long remainingMillis = 1500 - (System.currentTimeMillis() - this.intro.startTime);
                    try {
                        // Sleeps at most 500 ms, e.g. a load at 700 ms sleeps 500 ms rather than
                        // the remaining 800.
                        Thread.sleep(Math.min(remainingMillis, 500L));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!this.intro.finishedOnce) {
                    Intro.launchMain(this.intro);
                }
                // show is called after launchMain, with the Intro activity passed as the host.
                this.intro.interstitialAd.show(this.intro);
                return;
            }
            return;
        }
        this.intro.paused = false;
    }
}
