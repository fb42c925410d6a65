/*
 * Covers the start of the app. It checks the Intro splash and its timed hand-over to
 * SmartCurrency, and what back does on the splash. It also checks the first start's seeding of the
 * currency and rate tables and its pick of a home currency from the country. The remaining checks
 * are the jump back to the splash after an hour away and number formatting in a German locale.
 * Splash tests drive Intro through intro() and let time pass with AppHarness.idle, while
 * main-activity tests use AppHarness.launch. Country checks call StartupDataHandler directly after
 * changing the TelephonyManager network country or the default locale, and they restore the locale
 * afterwards.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.security.Permission;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.currency2.CurrencyUtils;
import app.database.RateDatabase;
import app.ui.CalculatorFragment;
import app.ui.StartupDataHandler;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    private static ActivityController<Intro> intro() {
        // Passes the launcher intent as a home-screen start would. Only create and start run here,
        // and each test adds the later lifecycle steps it needs.
        return Robolectric.buildActivity(Intro.class, AppHarness.launcher()).create().start();
    }

    @Test
    public void introShowsSplashAndAnimationThenOpensMain() {
        ActivityController<Intro> c = intro();
        // Read before resume, so the waits below are measured from when the splash began.
        long started = SystemClock.uptimeMillis();
        Intro intro = c.postCreate(null).resume().visible().get();
        assertEquals(R.style.MyTheme_BROWN_d, intro.getThemeResId());
        assertEquals(1, shadowOf((View) intro.findViewById(R.id.intro_icon)).getAnimations().size());
        assertEquals(1, shadowOf((View) intro.findViewById(R.id.intro_smarttools)).getAnimations().size());
        // Up to 2150 ms after that point no activity may have started. By 2350 ms, SmartCurrency
        // must be started and the splash finishing.
        AppHarness.idle(started + 2150 - SystemClock.uptimeMillis());
        assertNull(shadowOf(intro).getNextStartedActivity());
        AppHarness.idle(200);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SmartCurrency.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // The hand-over also stores app_start_time, which a later start compares against.
        assertTrue(prefs().getLong("app_start_time", 0) > 0);
    }

    @Test
    public void splashPausedWithoutStopStillOpensMain() {
        ActivityController<Intro> c = intro().postCreate(null).resume().visible();
        // A pause and resume with no stop between must not cancel the timed hand-over.
        c.pause().resume();
        AppHarness.idle(2300);
        assertEquals(SmartCurrency.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("removal")
    public void backOnSplashQuitsAtOnceElseOpensMain() {
        Intro intro = intro().postCreate(null).resume().visible().get();
        // Setting startTime to now makes back arrive at the very start of the splash.
        intro.startTime = System.currentTimeMillis();
        SecurityManager old = System.getSecurityManager();
        // checkExit throws instead of letting System.exit end the test JVM, and the empty
        // checkPermission lets every other check pass. On a JVM that disallows installing a
        // security manager, this call throws UnsupportedOperationException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            intro.getOnBackPressedDispatcher().onBackPressed();
            // Reached only when back returned without calling System.exit.
            throw new AssertionError("Back did not quit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run without the throwing manager.
            System.setSecurityManager(old);
        }
        AppHarness.idle(3000);
        // After quitting, the splash's timer must not open the main activity, even 3 s later.
        assertNull(shadowOf(intro).getNextStartedActivity());

        ActivityController<Intro> c = intro().postCreate(null).resume().visible();
        Intro late = c.get();
        // Moving startTime 1300 ms back makes the press land 1.3 s into the splash. There back
        // opens SmartCurrency at once instead of quitting.
        late.startTime -= 1300;
        late.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(SmartCurrency.class.getName(), shadowOf(late).getNextStartedActivity().getComponent().getClassName());
        c.pause();
        AppHarness.idle(3000);
        // Pausing after that hand-over keeps the timer from starting SmartCurrency a second time.
        assertNull(shadowOf(late).getNextStartedActivity());
    }

    @Test
    public void firstStartSeedsTablesAndCountsTheLaunch() {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Network country "jp" must lead to mycurrency "48" and myregion "7".
        shadowOf(tm).setNetworkCountryIso("jp");
        ActivityController<SmartCurrency> main = AppHarness.launch();
        SmartCurrency activity = main.get();
        // The tables fill in the background, so each count is polled for up to 20 s.
        assertTrue(AppHarness.waitFor(() -> AppHarness.count(CurrencyUtils.queryAllCurrencies()) == 123, 20000));
        assertTrue(AppHarness.waitFor(() -> AppHarness.count(RateDatabase.queryAllRates()) == 1095, 20000));
        // smartcount counts launches and reads 1 after the first.
        assertEquals(1, prefs().getInt("smartcount", 0));
        assertTrue(AppHarness.waitFor(() -> "48".equals(prefs().getString("mycurrency", null)), 20000));
        assertEquals("7", prefs().getString("myregion", null));
        assertNotNull(activity.findViewById(R.id.tab0_list));
        // Each country gets its own currency row (first LIKE match wins).
        StartupDataHandler handler = new StartupDataHandler(Looper.getMainLooper(), activity);
        // The handler is built on the main looper and called directly with a blank message, so
        // each call repeats the home-currency choice from the current network country. Each pair
        // gives the country and the mycurrency value expected for it.
        String[][] cases = {{"dm", "34"}, {"do", "25"}, {"mv", "74"}, {"mw", "111"}, {"gq", "114"}, {"gy", "46"}};
        for (String[] c : cases) {
            shadowOf(tm).setNetworkCountryIso(c[0]);
            handler.handleMessage(Message.obtain());
            // The country code is the assertion message, so a failure names it.
            assertEquals(c[0], c[1], prefs().getString("mycurrency", null));
        }
        // With no network country the locale's country counts, whatever its script.
        shadowOf(tm).setNetworkCountryIso("");
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("zh-Hant-HK"));
        try {
            handler.handleMessage(Message.obtain());
        } finally {
            // Restored in finally, so the changed default locale does not reach other tests.
            Locale.setDefault(old);
        }
        assertEquals("53", prefs().getString("mycurrency", null));
    }

    @Test
    public void backToSplashAfterAnHourAway() {
        ActivityController<SmartCurrency> main = AppHarness.launch();
        main.pause().stop();
        // Stopping and starting straight away must keep the main activity open.
        main.start();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertFalse(main.get().isFinishing());
        main.stop();
        // 3601000 ms is one hour and one second, so the stored start time is just past the hour.
        prefs().edit().putLong("app_start_time", System.currentTimeMillis() - 3601000L).commit();
        main.start();
        // That start opens Intro and finishes the main activity.
        assertEquals(Intro.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void commaLocaleShowsDecimalCommas() {
        // Under the de-rDE qualifiers, the list values must use comma decimals.
        SmartCurrency activity = AppHarness.launch().get();
        RecyclerView list = activity.findViewById(R.id.tab0_list);
        assertTrue(AppHarness.waitFor(() -> CalculatorFragment.items.size() > 1 && list.getChildCount() > 1, 20000));
        String value = ((TextView) list.getChildAt(0).findViewById(R.id.unit_value)).getText().toString();
        assertTrue(value, value.matches("[0-9.]*[0-9],[0-9][0-9]"));
        Drawable key = activity.findViewById(R.id.tab0_numpoint).getBackground();
        // The decimal key's background must be the num_comma drawable, and the formula line must
        // separate with " ; ".
        assertEquals(R.drawable.num_comma, shadowOf(key).getCreatedFromResId());
        assertTrue(((TextView) activity.findViewById(R.id.tab0_formula)).getText().toString().contains(" ; "));
    }
}
