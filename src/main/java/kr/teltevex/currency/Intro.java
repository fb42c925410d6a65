/*
 * Shows the animated intro screen, then opens the main currency screen after a delay. onCreate
 * fixes the screen orientation from the saved landscape preference and may return early while the
 * current orientation does not match it. onStart starts the ad SDK, tries an interstitial load for
 * returning users and posts launchTask on the main-thread handler. onPause removes that pending
 * task and onResume posts it again with the full delay, so time spent in the background never
 * counts toward the intro. launchMain starts the next activity and closes this one.
 */
package kr.teltevex.currency;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.ActionRunnable;
import app.ui.AdFullScreenCallback;
import app.ui.AdInitListener;
import app.ui.AppUtils;
import app.ui.BackPressCallback;
import app.ui.InterstitialLoadCallback;

public class Intro extends AppCompatActivity {
    public SharedPreferences prefs;
    public int delayMillis = 2200;
    public int maxDelayMillis = 6300;
    public long startTime;
    public boolean hasStarted, finishedOnce;
    public static boolean bannerAdOpened;
    public boolean paused, isLandscape = false, needsOrientationFix = false;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionRunnable launchTask = new ActionRunnable(this, 0);
    public final Class<?> nextActivity = SmartCurrency.class;

    public InterstitialAd interstitialAd = null;
    private static final String INTERSTITIAL_AD_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The keep-on-screen condition always answers false, so the system splash is dismissed at
        // once and the intro layout set below takes over.
        SplashScreen.installSplashScreen(this).setKeepOnScreenCondition(() -> false);
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isLandscape = prefs.getBoolean("islandscape", false);

        Configuration config = getResources().getConfiguration();
        if (isLandscape) {
            // ORIENTATION_LANDSCAPE is 2, so the remainder is 0 for landscape (2) or undefined
            // (0), and 1 for portrait (1) or square (3); a portrait device with the landscape
            // preference gives 1 % 2 = 1 and flags a fix.
            if (config != null && config.orientation % Configuration.ORIENTATION_LANDSCAPE != 0) { needsOrientationFix = true; }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
        } else {
            if (config != null && config.orientation % Configuration.ORIENTATION_LANDSCAPE == 0) { needsOrientationFix = true; }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A flagged mismatch is accepted in only two cases: portrait wanted on a wide screen,
        // which switches to landscape, or landscape wanted in multi-window mode, where wide-screen
        // status decides. Otherwise onCreate returns before any layout is set, and onStart and
        // onPause return early while the flag stays true.
        if (needsOrientationFix) {
            if (!isLandscape && AppUtils.isWideScreen(this)) {
                needsOrientationFix = false;
                isLandscape = true;
            } else {
                if (!isLandscape || !isInMultiWindowMode()) { return; }
                needsOrientationFix = false;
                isLandscape = AppUtils.isWideScreen(this);
            }
        }
        setContentView(R.layout.intro);
        //애니메이션 처리
        try {
            ImageView icon = findViewById(R.id.intro_icon);
            ImageView smarttools = findViewById(R.id.intro_smarttools);
            if (icon != null) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.intro_updown);
                if (anim != null) {
                    anim.setRepeatCount(0);
                    icon.startAnimation(anim);
                }
            }
            if (smarttools != null) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.intro_fadein);
                if (anim != null) {
                    anim.setRepeatCount(0);
                    smarttools.startAnimation(anim);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The static bannerAdOpened is reset on every create, not only on the first one.
        paused = false;
        finishedOnce = false;
        hasStarted = false;
        bannerAdOpened = false;
        // In night mode the navigation bar is painted black.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        //실제 안드로이드 백버튼 처리 부분 정의
        final BackPressCallback callback = new BackPressCallback(this);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While a mismatch is pending, onStart posted no task, so there is nothing to cancel here.
        if (needsOrientationFix) { return; }
        // Stops the main screen from opening while the splash is paused. onResume posts the task
        // again with the full delay.
        if (handler != null && launchTask != null) { handler.removeCallbacks(launchTask); }
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // After a stop, onStart has posted the task already: it is removed first, so one stays.
        if (paused && handler != null && launchTask != null) {
            handler.removeCallbacks(launchTask);
            handler.postDelayed(launchTask, delayMillis);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (needsOrientationFix) { return; }
        // smartcount gates the interstitial: a load is attempted only at 3 or more.
        int count = prefs.getInt("smartcount", 0);
        final boolean effect = prefs.getBoolean("iseffectcurrency", true);
        boolean skipAd = false;
        try {
            // Any failure to start the ad SDK, including classes missing at run time, sets skipAd,
            // so no interstitial load is tried.
            MobileAds.initialize(this, new AdInitListener());
            if (effect) {
                // Ad sound follows the effect preference: 0.17 of app volume when effects are on,
                // muted when they are off.
                MobileAds.setAppVolume(0.17f);
            } else {
                MobileAds.setAppVolume(0);
            }
        } catch (Exception | NoClassDefFoundError | ExceptionInInitializerError e) {
            e.printStackTrace();
            skipAd = true;
        }
        if ((count >= 3) && (!skipAd) && AppUtils.isNetworkAvailable(this)) {
            try {
                AdFullScreenCallback fullScreenCallBack = new AdFullScreenCallback(this);
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, INTERSTITIAL_AD_ID, adRequest, new InterstitialLoadCallback(this, fullScreenCallBack));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The longer delay gives the interstitial load time before the main screen opens; it
            // stays for later starts of this instance, because nothing here sets it back.
            delayMillis = 3600;
        }
        // Posted on every start; the pause path cancels it, so a stop and restart posts it again
        // here.
        if (handler != null && launchTask != null) { handler.postDelayed(launchTask, delayMillis); }
        SharedPreferences.Editor edit = prefs.edit();
        // Records when the app was last brought to the foreground, once per start.
        edit.putLong("app_start_time", System.currentTimeMillis());
        edit.apply();
    }

    public static void launchMain(Intro me) {
        try {
            // The intent is built from the application context, while the activity itself starts
            // it.
            final Intent i = new Intent(me.getApplicationContext(), me.nextActivity);
            me.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Called even when the start fails, so the intro never stays on screen waiting.
        me.finish();
    }
}
