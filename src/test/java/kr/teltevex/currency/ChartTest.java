/*
 * Robolectric tests of the chart page against the local rates server. Each test launches through
 * RefreshTest.start and opens the chart tab, waiting for the base currency's 1095-row history
 * table and the default 90-point view. It then switches period tabs, picks pairs from the selector
 * dialog and checks entry counts, labels, axis dates and failure toasts. The data file is reset
 * after each test, because some tests edit it.
 */
package kr.teltevex.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.database.RateDatabase;
import app.ui.RateDownloadTask;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void reset() throws Exception {
        // Undoes RefreshTest.data edits, so the next test reads the original rates file.
        AppHarness.resetData();
    }

    /** The chart page loads the base's 3-year file, switches periods and pairs. */
    @Test
    public void chartPageDownloadsHistoryAndSwitchesPeriodsAndPairs() {
        SmartCurrency a = RefreshTest.start().get();
        LineChart chart = open(a);
        assertEquals("1 USD = ??? EUR", chart.data.sets.get(0).label);
        // The chart's last point equals the value stored in the last table row checked below.
        assertEquals(0.86553f, last(chart), 0);
        Cursor c = RateDatabase.queryAllRates();
        // Rows are ordered by num, so the last row is num 1094, the newest day.
        assertTrue(c.moveToLast());
        assertEquals("2025-11-07 0.86553", c.getString(1) + " " + c.getDouble(2));
        c.close();
        // The first row stored after the refresh download records the base code USD.
        assertEquals("USD", AppHarness.prefs().getString("pass3year_currency", null));
        int[] tabs = {R.id.tab1_layout0, R.id.tab1_layout1, R.id.tab1_layout2, R.id.tab1_layout3};
        // 30, 90, 365 and 1095 points per tab. The first label always keeps its year, for example
        // 10/9/25 for the 30-point view.
        int[] sizes = {30, 90, 365, 1095};
        String[] first = {"10/9/25", "8/10/25", "11/8/24", "11/9/22"};
        for (int t = 0; t < 4; t++) {
            a.findViewById(tabs[t]).performClick();
            assertEquals(sizes[t], chart.data.sets.get(0).entries.size());
            assertEquals(first[t], chart.axisLeft.valueFormatter.formatDate(0));
        }
        pick(a, 1);
        // Item 1 is JPY. The wait compares exact floats until the pair's download has replaced the
        // data.
        assertTrue(AppHarness.waitFor(() -> last(chart) == 154.09f, 10000));
        assertEquals("USD <- JPY", ((TextView) a.findViewById(R.id.tab1_selector)).getText().toString());
        assertEquals("1 USD = ??? JPY", chart.data.sets.get(0).label);
        // Waits until no download thread remains, so none runs on into the next test.
        assertTrue(AppHarness.waitFor(() -> !AppHarness.running(RateDownloadTask.class), 5000));
    }

    /** DateAxisFormatter: the first point keeps its year, later ones drop it, past the data is blank. */
    @Test
    public void dateLabelsDropTheYearAfterTheFirstPoint() {
        ValueFormatter f = open(RefreshTest.start().get()).axisLeft.valueFormatter;
        Locale old = Locale.getDefault();
        // Each case holds a language tag, the expected label at point 0 (year kept) and the label
        // near the last point (year dropped).
        String[][] cases = {{"en-US", "8/10/25", "11/7"}, {"de-DE", "10/08/25", "7/11"}, {"ja-JP", "2025/08/10", "11/7"}};
        try {
            for (String[] k : cases) {
                Locale.setDefault(Locale.forLanguageTag(k[0]));
                assertEquals(k[0], k[1], f.formatDate(0));
                // 89.5 still falls on the last of 90 points, while 90 lies past the data and gives
                // an empty label.
                assertEquals(k[0], k[2], f.formatDate(89.5f));
                assertEquals("", f.formatDate(90));
            }
        } finally {
            // Restores the JVM default locale even when an assertion fails, since it is shared by
            // later tests.
            Locale.setDefault(old);
        }
    }

    /** RateDownloadTask: blank days keep their places; a missing file (both sources) or no network ends in a toast. */
    @Test
    public void downloadKeepsDayPlacesAndFailuresToast() throws Exception {
        // Gives JPY only two dated values, the first and the last of seven days.
        RefreshTest.data("JPY 154.5 154.85 2025-11-01=150 2025-11-07=1234.5");
        RefreshTest.data("GBP 0.76 0.75975");
        SmartCurrency a = RefreshTest.start().get();
        LineChart chart = open(a);
        pick(a, 1);
        assertTrue(AppHarness.waitFor(() -> chart.data.sets.get(0).entries.size() == 7, 10000));
        // Blank days keep their places: the 90-point window ends at index 89 on 2025-11-07, so
        // 2025-11-01, six days earlier, sits at x 83.
        assertEquals(83f, chart.data.sets.get(0).entries.get(0).x, 0);
        assertEquals(150f, chart.data.sets.get(0).entries.get(0).y, 0);
        assertEquals(1234.5f, last(chart), 0);
        // Item 2 is GBP, which has no history file from either server, so the download ends in the
        // internet error toast.
        pick(a, 2);
        String error = a.getString(R.string.internet_error);
        assertTrue(AppHarness.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // Empty capabilities make the active network report no internet.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        pick(a, 3);
        // With no network, picking item 3 only shows the no-internet toast.
        assertEquals(a.getString(R.string.ads_nointernet), ShadowToast.getTextOfLatestToast());
        // The selector still shows the GBP pair, so the pick made without a network did not change
        // it.
        assertEquals("USD <- GBP", ((TextView) a.findViewById(R.id.tab1_selector)).getText().toString());
    }

    /** Opens the chart page from its tab and waits for the base's 3-year file (3M tab). */
    private static LineChart open(SmartCurrency a) {
        // Waits until the base's history table holds all 1095 days.
        assertTrue(AppHarness.waitFor(() -> AppHarness.count(RateDatabase.queryAllRates()) == 1095, 20000));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(AppHarness.waitFor(() -> a.findViewById(R.id.chart) != null, 5000));
        LineChart chart = a.findViewById(R.id.chart);
        // 90 entries is the 3M view the page opens with.
        assertTrue(AppHarness.waitFor(() -> chart.data != null && chart.data.sets.get(0).entries.size() == 90, 10000));
        return chart;
    }

    private static void pick(SmartCurrency a, int item) {
        a.findViewById(R.id.tab1_selector).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Ten milliseconds of app time runs the pick's queued work before the caller checks
        // anything.
        AppHarness.idle(10);
    }

    private static float last(LineChart chart) {
        java.util.List<com.github.mikephil.charting.data.Entry> e = chart.data.sets.get(0).entries;
        // -1 for an empty set, so exact-value waits keep waiting rather than throwing.
        return e.isEmpty() ? -1 : e.get(e.size() - 1).y;
    }
}
