/*
 * Robolectric tests of the main screen's banner area, the interstitial delay, the consent request
 * and the expiry notice. Each test starts the app through AppHarness from the launcher activity
 * against the local rates server started once per class. Preferences are seeded before launch to
 * pick the launch count or orientation. Results are checked through shadows: background resource
 * ids, started intents, dialog text and the consent status.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /**
     * Returns the drawable resource id the view's background was inflated from, so backgrounds can
     * be compared by id.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void failedBannerTurnsBottomBarIntoOwnLink() {
        // With no banner loaded, the portrait banner stays the adView added to ad_container, and
        // the bottom bar gets the st_port60_w background.
        SmartCurrency a = AppHarness.launch().get();
        LinearLayout container = a.findViewById(R.id.ad_container);
        assertSame(a.adView, container.getChildAt(0));
        View bar = a.findViewById(R.id.st_bottom);
        assertEquals(R.drawable.st_port60_w, background(bar));
        // Registers a browser that accepts https view intents, so the bar's link can resolve to an
        // activity and be recorded as started.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
        bar.performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        // The data string is also the failure message, so a wrong link shows in the test output.
        assertTrue(link.getDataString(), link.getDataString().startsWith("https://play.google.com/store/apps/details?id=kr."));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBannerComesFromLayout() {
        // islandscape is stored and the configuration set to land, so the landscape layout and its
        // inflated adview are used.
        prefs().edit().putBoolean("islandscape", true).commit();
        SmartCurrency a = AppHarness.launch().get();
        assertSame(a.findViewById(R.id.adview), a.adView);
        assertEquals(R.drawable.st_land50_w, background(a.findViewById(R.id.st_bottom)));
    }

    @Test
    public void interstitialTriedFromThirdLaunch() {
        // Seeds the launch count at 3 before Intro starts.
        prefs().edit().putInt("smartcount", 3).commit();
        Intro intro = AppHarness.startIntro().get();
        AppHarness.idle(100);
        // Intro waits 3600 ms before opening the main screen on this launch and has started its
        // load.
        assertEquals(3600, intro.delayMillis);
        assertTrue(intro.hasStarted);
        assertEquals(SmartCurrency.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        AppHarness.idle(4000);
        // After a further 4 seconds no second activity is started, so the main screen is opened
        // only once.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void consentRequestedFromSecondLaunch() {
        SmartCurrency a = AppHarness.launch().get();
        // Reads the consent information the SDK shares for this context, so the same object shows
        // the status after the second launch.
        zzj info = zza.zza(a).zzb();
        assertEquals(0, info.getConsentStatus());
        a = AppHarness.launch().get();
        // The second launch in the same test raises launchCount to 2, and only then is the status
        // 1.
        assertEquals(2, a.launchCount);
        assertEquals(1, info.getConsentStatus());
    }

    @Test
    public void expiryNoticeOpensStorePage() {
        SmartCurrency a = AppHarness.launch().get();
        // The expiry notice is the newest dialog right after launch.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.expire_error), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(100);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page of this package through a market view intent.
        assertEquals("market://details?id=kr.teltevex.currency", store.getDataString());
    }
}
