/*
 * These tests drive the options menu, the navigation drawer and the style, reset and video dialogs
 * of SmartCurrency. They check stored preferences, started intents, the requested orientation, the
 * theme, and the sounds and vibration recorded by Robolectric shadows. Orientation, style, reset
 * and night-mode changes recreate the activity. The tests detect that by comparing main.get()
 * before and after, and give the work time to finish with AppHarness.idle or waitFor.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import app.currency2.CurrencyUtils;

@RunWith(RobolectricTestRunner.class)
public class MenuDrawerTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void orientationMenuSavesAndSwitchesToLandscape() {
        ActivityController<SmartCurrency> main = AppHarness.start();
        SmartCurrency sc = main.get();
        // Menu item 2 toggles orientation: it stores islandscape, requests landscape and plays
        // tick4. The same item on the recreated activity toggles back to portrait.
        shadowOf(sc).clickMenuItem(2);
        assertTrue(prefs().getBoolean("islandscape", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sc.getRequestedOrientation());
        assertTrue(shadowOf(sc.soundPlayer.soundPool).wasResourcePlayed(R.raw.tick4));
        // Changing the qualifier before configurationChange makes the recreated activity inflate
        // its landscape layout, which the static SmartCurrency.landscape then reports.
        RuntimeEnvironment.setQualifiers("+land");
        main.configurationChange();
        // The recreated activity's window is left detached by this Robolectric call.
        main.visible();
        AppHarness.idle(300);
        SmartCurrency now = main.get();
        assertNotSame(sc, now);
        assertTrue(SmartCurrency.landscape);
        assertNotNull(now.findViewById(R.id.tab0_list));
        shadowOf(now).clickMenuItem(2);
        assertFalse(prefs().getBoolean("islandscape", true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, now.getRequestedOrientation());
    }

    @Test
    public void styleDialogRecreatesInTheChosenTheme() {
        ActivityController<SmartCurrency> main = AppHarness.start();
        SmartCurrency sc = main.get();
        ShadowSoundPool pool = shadowOf(sc.soundPlayer.soundPool);
        // Menu item 3 lists seven styles. Picking item 0 keeps the same activity and plays
        // focus_ng. Picking item 3 stores "3", recreates the activity and switches the static
        // themeRes to the blue theme.
        shadowOf(sc).clickMenuItem(3);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(7, d.getListView().getCount());
        shadowOf(d).clickOnItem(0);
        AppHarness.idle(100);
        assertSame(sc, main.get());
        assertTrue(pool.wasResourcePlayed(R.raw.focus_ng));
        shadowOf(sc).clickMenuItem(3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        AppHarness.idle(300);
        assertNotSame(sc, main.get());
        assertEquals("3", prefs().getString("style_currency", null));
        assertEquals(R.style.MyTheme_UNIT_BLUE_d, SmartCurrency.themeRes);
    }

    @Test
    public void drawerItemsOpenTheirPagesAndResetKeepsListedKeys() {
        // No currency row matches this country, so the re-seeded table keeps the stored base.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("zz");
        ActivityController<SmartCurrency> main = AppHarness.start();
        SmartCurrency sc = main.get();
        Menu m = sc.navView.getMenu();
        // Each drawer item starts an intent, read back through the shadow: the settings page, the
        // video page, a market search, the blog, a mail to the app's address, and a share chooser
        // whose wrapped text ends with the package's store link.
        assertEquals(PrefActivity.class.getName(), open(sc, R.id.drawer_settings).getComponent().getClassName());
        assertEquals(sc.getString(R.string.web_server1) + "youtube/currency.html", open(sc, R.id.drawer_youtube).getDataString());
        assertTrue(open(sc, R.id.drawer_moreapps).getDataString().startsWith("market://search"));
        assertEquals(sc.getString(R.string.my_homepage_currency), open(sc, R.id.drawer_blog).getDataString());
        Intent mail = open(sc, R.id.drawer_feedback);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(sc.getString(R.string.my_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = open(sc, R.id.drawer_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=kr.teltevex.currency\n"));

        // These values are set before the reset. Once it is confirmed, the currency table is
        // re-seeded to 123 rows and the activity recreated. The base, region and smartcomment keep
        // their values and smartcount restarts at 1, while the custom list key and the style are
        // removed.
        prefs().edit().putString("mycurrency", "48").putString("myregion", "7").putBoolean("smartcomment", false)
                .putString("style_currency", "3").putString("pref_currency0", "KRW").commit();
        m.performIdentifierAction(R.id.drawer_reset, 0);
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.count(CurrencyUtils.queryAllCurrencies()) == 123 && main.get() != sc, 20000));
        assertEquals("48", prefs().getString("mycurrency", null));
        assertEquals("7", prefs().getString("myregion", null));
        assertFalse(prefs().getBoolean("smartcomment", true));
        assertEquals(1, prefs().getInt("smartcount", 0));
        assertNull(prefs().getString("pref_currency0", null));
        assertNull(prefs().getString("style_currency", null));
    }

    @Test
    public void howToVideoFallsBackToEmbeddedPlayerWithoutBrowser() {
        SmartCurrency sc = AppHarness.start().get();
        // With activity checking on, an intent no activity resolves cannot start. With no browser,
        // the video then opens in a dialog whose WebView loads the embed page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sc.navView.getMenu().performIdentifierAction(R.id.drawer_youtube, 0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, "YouTube", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The view found by the "YouTube" content description holds the WebView two levels down,
        // as its first child's first child.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) found.get(0)).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadData().data.contains(
                "youtube.com/embed/" + sc.getString(R.string.my_youtube_currency) + "?"));
    }

    @Test
    public void tapsAndMenusSoundAndVibrateOnlyWhenSwitchedOn() {
        ActivityController<SmartCurrency> main = AppHarness.start();
        SmartCurrency sc = main.get();
        Vibrator vibrator = sc.getSystemService(Vibrator.class);
        ShadowSoundPool pool = shadowOf(sc.soundPlayer.soundPool);
        // With the default preferences, a tap on the input vibrates and menu item 1 plays tick3.
        // That item also shows the progress dialog, which is awaited before the preferences
        // change.
        sc.findViewById(R.id.tab0_input).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        shadowOf(sc).clickMenuItem(1);
        assertTrue(pool.wasResourcePlayed(R.raw.tick3));
        assertTrue(AppHarness.waitFor(() -> !CurrencyUtils.progressDialog.isShowing(), 20000));

        prefs().edit().putBoolean("isvibratecurrency", false).putBoolean("iseffectcurrency", false).commit();
        // The full stop and restart cycle lets the activity pick up both switches turned off.
        // clearPlayed drops the sounds recorded so far, so only the later menu clicks are checked.
        main.pause().stop().restart().start().resume();
        AppHarness.idle(100);
        pool.clearPlayed();
        sc.findViewById(R.id.tab0_num5).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        shadowOf(sc).clickMenuItem(1);
        shadowOf(sc).clickMenuItem(2);
        assertTrue(AppHarness.waitFor(() -> !CurrencyUtils.progressDialog.isShowing(), 20000));
        assertFalse(pool.wasResourcePlayed(R.raw.tick3));
        assertFalse(pool.wasResourcePlayed(R.raw.tick4));
    }

    @Test
    @Config(qualifiers = "night")
    public void nightForcesBlackStyleAndGivesTheUserStyleBack() {
        // In night mode the stored style is forced to "1", the black theme, and the user's "3" is
        // kept under style_currency_temp. Returning to notnight restores "3", removes the temp key
        // and brings back the blue theme.
        prefs().edit().putString("style_currency", "3").commit();
        ActivityController<SmartCurrency> main = AppHarness.start();
        assertEquals(R.style.MyTheme_UNIT_BLACK_d, SmartCurrency.themeRes);
        assertEquals("1", prefs().getString("style_currency", null));
        assertEquals("3", prefs().getString("style_currency_temp", null));
        RuntimeEnvironment.setQualifiers("notnight");
        main.configurationChange();
        AppHarness.idle(300);
        assertEquals(R.style.MyTheme_UNIT_BLUE_d, SmartCurrency.themeRes);
        assertEquals("3", prefs().getString("style_currency", null));
        assertNull(prefs().getString("style_currency_temp", null));
    }

    private static Intent open(SmartCurrency sc, int item) {
        // This returns the next intent Robolectric recorded after the drawer action, or null if
        // the action started none.
        sc.navView.getMenu().performIdentifierAction(item, 0);
        return shadowOf(sc).getNextStartedActivity();
    }
}
