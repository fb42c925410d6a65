/*
 * Checks how the app refreshes exchange rates against a local server that is started once for the
 * class. Each test edits the data file the fetches read with data(). It then triggers a fetch
 * through the refresh menu item, CurrencyUtils.refreshRates or a RateUpdateHandler message.
 * Finally it polls the rate table through rate() until the expected value appears or the wait
 * times out. start() blocks until the first start's own fetches have finished, so an edit made
 * after it needs a new fetch before it shows up. Column 1 of a currency row ends up holding the
 * first number of its data line, and column 4 holds the second, yesterday's rate.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static kr.teltevex.currency.AppHarness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;

import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.currency2.CurrencyUtils;
import app.ui.CalculatorFragment;
import app.ui.RateFetcher;
import app.ui.RateUpdateHandler;
import app.ui.YesterdayRateFetcher;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void reset() throws Exception {
        // JUnit runs @After even when the test fails, so this reset happens either way.
        AppHarness.resetData();
    }

    /** The refresh menu item fetches the data file's rates behind a progress dialog. */
    @Test
    public void menuRefreshShowsServerRatesFooterAndSummary() throws Exception {
        SmartCurrency a = start().get();
        data("EUR 0.9 0.85914");
        shadowOf(a).clickMenuItem(1);
        // The fetch runs apart from the click, so the progress dialog is still up when
        // clickMenuItem returns. The next wait allows up to 10 s for it to close.
        assertTrue(CurrencyUtils.progressDialog.isShowing());
        assertTrue(AppHarness.waitFor(() -> !CurrencyUtils.progressDialog.isShowing(), 10000));
        assertEquals(0.9, rate("EUR", 1), 0);
        // The footer must begin with "※ Updated : " and contain at least one digit, so a time has
        // been filled in.
        assertTrue(footer().matches("※ Updated : .*\\d.*"));
        ActionBar bar = a.getSupportActionBar();
        assertEquals("EUR/USD", bar.getTitle());
        // Both parts are worked from the data line. 0.9 − 0.85914 = 0.04086, shown as △0.041.
        // 0.04086 / 0.85914 ≈ 4.756 %, shown as +4.76％.
        assertEquals("0.900 (△0.041 +4.76％)", bar.getSubtitle());
        assertEquals("0.90", row("EUR").value);
        // The fetch threads end once they have reported
        assertTrue(AppHarness.waitFor(() -> !AppHarness.running(RateFetcher.class)
                && !AppHarness.running(YesterdayRateFetcher.class), 5000));
    }

    /** Later launches refresh by themselves, at most once in 5 minutes (the first start fetched). */
    @Test
    public void laterLaunchRefreshesOnceInFiveMinutes() throws Exception {
        start().pause().stop().destroy();
        data("EUR 0.91 0.85914");
        ActivityController<SmartCurrency> c = AppHarness.launch();
        // The first start has only just fetched, so this launch must leave the old rate for the
        // full 2 s. assertFalse relies on waitFor returning false when its time runs out.
        assertFalse(AppHarness.waitFor(() -> rate("EUR", 1) == 0.91, 2000));
        c.pause().stop().destroy();
        // 300001 ms is 5 minutes and 1 ms, which puts the last fetch just past the 5-minute limit,
        // so the next launch fetches.
        prefs().edit().putLong("passdata_time", System.currentTimeMillis() - 300001).commit();
        AppHarness.launch();
        assertTrue(AppHarness.waitFor(() -> rate("EUR", 1) == 0.91, 10000));
    }

    /** Offline, refresh opens the Wi-Fi settings. */
    @Test
    public void offlineRefreshOpensWifiSettings() throws Exception {
        SmartCurrency a = start().get();
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // Empty capabilities on the active network leave the app without a usable connection, so
        // the refresh item opens Wi-Fi settings instead of fetching.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        shadowOf(a).clickMenuItem(1);
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }

    /** Yesterday's rates (rate2) give the change in list layout 3 and in the summary. */
    @Test
    public void yesterdayRatesShowChangeInLayout3AndSummary() throws Exception {
        // Both settings are made before start. The list is then built in layout 3 from the first
        // screen, and the start's own fetch already stores 0.8 as yesterday's rate.
        prefs().edit().putString("currencylayout", "3").commit();
        data("EUR 0.9 0.8");
        SmartCurrency a = start().get();
        assertEquals(0.8, rate("EUR", 4), 0);
        shadowOf(a).clickMenuItem(1);
        assertTrue(AppHarness.waitFor(() -> !CurrencyUtils.progressDialog.isShowing(), 10000));
        // The change is 0.1 / 0.8 = 12.5 %. The row shows it with three decimals, and the summary
        // below shows it with two.
        assertEquals("+12.500％", row("EUR").description);
        assertEquals("0.900 (△0.100 +12.50％)", a.getSupportActionBar().getSubtitle());
    }

    /** RateFetcher: every feed format stores the data file's rates (first, large and last code). */
    @Test
    public void fetcherParsesEachFormat() throws Exception {
        SmartCurrency a = start().get();
        // The mode's digit is appended to every number, so each round stores values the previous
        // round did not. For example, mode 3 gives EUR 0.93, VND 26303 and XAU 0.000263.
        for (int mode : new int[]{1, 2, 3, 4, 6, 8}) {
            data("EUR 0.9" + mode + " 0.85914");
            data("VND 2630" + mode + " 26380");
            data("XAU 0.00026" + mode + " 0.00024425");
            CurrencyUtils.refreshRates(a, mode, true);
            // The expected values are parsed from the same text, so the exact == comparison holds
            // only if the fetcher stores each number as parsed.
            assertTrue("mode " + mode, AppHarness.waitFor(() -> rate("EUR", 1) == Double.parseDouble("0.9" + mode)
                    && rate("VND", 1) == 26300 + mode && rate("XAU", 1) == Double.parseDouble("0.00026" + mode), 10000));
        }
    }

    /** The source chain: a source with nothing hands over (2, 6, 4, 3, 13); the last, or a bad answer, gives the error. */
    @Test
    public void failingSourceHandsOverAndLastGivesInternetError() throws Exception {
        SmartCurrency a = start().get();
        for (int mode : new int[]{2, 6, 4}) {
            data("EUR 0.9" + mode + " 0.85914");
            // Each handler is created on the main looper with mode as its first source. The loop's
            // last source, 4, leaves EUR at 0.94.
            new RateUpdateHandler(Looper.getMainLooper(), true, mode, a).sendEmptyMessage(0);
            assertTrue("mode " + mode, AppHarness.waitFor(() -> rate("EUR", 1) == Double.parseDouble("0.9" + mode), 10000));
        }
        String error = a.getString(R.string.internet_error);
        new RateUpdateHandler(Looper.getMainLooper(), true, 3, a).sendEmptyMessage(0);
        assertTrue(AppHarness.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 20000));
        // Clears the earlier error toast, so the next wait can only pass on a toast that the bad
        // answer causes.
        ShadowToast.reset();
        // "x" is not a number, so the EUR rate in the answer cannot be parsed.
        data("EUR x 0.85914");
        shadowOf(a).clickMenuItem(1);
        assertTrue(AppHarness.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The failed refresh keeps the 0.94 that source 4 stored in the loop.
        assertEquals(0.94, rate("EUR", 1), 0);
    }

    /** First start: waits for the seeded table and both fetches the start makes (XAU is the last row). */
    static ActivityController<SmartCurrency> start() {
        // Column 4 of XAU must equal the yesterday value from its data line, and
        // AppHarness.updated() must also hold.
        return AppHarness.start(() -> rate("XAU", 4) == 0.00024425 && AppHarness.updated());
    }

    static void data(String line) throws Exception {
        List<String> l = Files.readAllLines(AppHarness.DATA);
        // Replaces every line whose first four characters match the argument's, which are the
        // three-letter code plus its space, so "EUR 0.9 0.8" replaces the EUR line. If no line
        // matches, the file is written back unchanged. An argument shorter than four characters
        // throws.
        l.replaceAll(s -> s.startsWith(line.substring(0, 4)) ? line : s);
        Files.write(AppHarness.DATA, l);
    }

    static double rate(String code, int column) {
        Cursor c = CurrencyUtils.queryCurrencyByName(code);
        // Gives -1 when the query returns no cursor or the cursor has no row, so a wait on a
        // missing row keeps polling. The cursor is closed in finally on every path that opened
        // one.
        if (c == null) return -1;
        try {
            return c.moveToFirst() ? c.getDouble(column) : -1;
        } finally {
            c.close();
        }
    }

    private static String footer() {
        // Reads the updated text of the last item in CalculatorFragment.items, the list's footer
        // row. An empty list makes get(-1) throw.
        return CalculatorFragment.items.get(CalculatorFragment.items.size() - 1).updated;
    }
}
