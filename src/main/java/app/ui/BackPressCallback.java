/*
 * Back-press handler for Intro. Within 1200 ms of startTime it cancels the pending launch task and
 * exits the process. Later it opens the main screen itself and sets finishedOnce, so the ad
 * callbacks skip their own launch.
 */
package app.ui;

import android.os.Handler;

import androidx.activity.OnBackPressedCallback;

import kr.teltevex.currency.Intro;

public final class BackPressCallback extends OnBackPressedCallback {

    public final Intro intro;

    public BackPressCallback(Intro intro) {
        super(true);
        this.intro = intro;
    }

    @Override
    public final void handleOnBackPressed() {
        // For example, a back press 800 ms after startTime exits, while one at 1300 ms opens the
        // main screen.
        if (System.currentTimeMillis() < this.intro.startTime + 1200) {
            Handler handler = this.intro.handler;
            if (handler != null && this.intro.launchTask != null) {
                handler.removeCallbacks(this.intro.launchTask);
            }
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
            return;
        }
        this.intro.finishedOnce = true;
        Intro.launchMain(this.intro);
        this.intro.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Lowers the limit checked in InterstitialLoadCallback.onAdLoaded, so an ad loaded up to
        // 4600 ms after start can still show.
        this.intro.maxDelayMillis = 4600;
    }
}
