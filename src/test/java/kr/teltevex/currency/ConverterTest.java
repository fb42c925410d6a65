/*
 * These tests drive the converter screen under Robolectric, using the rate server that AppHarness
 * starts once per class. Each test reads state from the static CalculatorFragment.items list and
 * the activity's views, so every assertion depends on what the steps before it in the same test
 * left behind. The touch helper sends raw down and up events through the RecyclerView. The time
 * held between them is what separates a tap from a long press. The clipboard test calls
 * app.currency3.CurrencyRates.readClipboardRate directly with decimalCommaCache forced, and puts
 * it back to -1 in finally.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static kr.teltevex.currency.AppHarness.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.currency.CurrencyRates;
import app.currency.ui.CurrencyUnit;
import app.ui.CalculatorFragment;
import app.ui.Rate;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    @BeforeClass
    public static void server() throws Exception {
        // This runs once before any test, so every AppHarness.start below finds the server already
        // up and rates come from it rather than from the seed.
        AppHarness.startServer();
    }

    @Test
    public void listsConvertTheAmountAndRowsSelect() {
        SmartCurrency a = AppHarness.start().get();
        // The first sub-tab holds seven codes plus a trailing row with an empty kind; last() reads
        // that trailing row, whose updated text carries the update notice.
        assertEquals(List.of("USD", "EUR", "JPY", "GBP", "CHF", "AUD", "CAD", ""), kinds());
        // the stand-in server's 0.862 (the seed holds 0.877)
        assertEquals("0.86", row("EUR").value);
        assertTrue(last().updated.startsWith("※ " + a.getString(R.string.msg_updated)));
        // The all-currency sub-tab has 124 rows, and its selector starts on AED rather than on the
        // USD shown on the first sub-tab.
        a.findViewById(R.id.tab0_layout1).performClick();
        assertEquals(124, CalculatorFragment.items.size());
        assertEquals("AED", text(a, R.id.tab0_selector));
        assertEquals("394.83", row("ARS").value);
        a.findViewById(R.id.tab0_layout2).performClick();
        assertEquals(List.of("USD", ""), kinds());
        // On the zone sub-tab the base USD comes first, then the zone's own currencies.
        a.findViewById(R.id.tab0_layout3).performClick();
        assertEquals(List.of("USD", "CAD", "MXN"), kinds().subList(0, 3));
        // The next steps go back to the first sub-tab so that positions 1 and 2 passed to touch
        // are its EUR and JPY rows.
        a.findViewById(R.id.tab0_layout0).performClick();

        // A short tap on a flag only selects the row and leaves the base on USD; the held press on
        // row 1 makes EUR the base, resets the input to 1 and recomputes every row per euro.
        touch(2, R.id.unit_flag, false);
        assertTrue(CalculatorFragment.items.get(2).selected);
        assertFalse(CalculatorFragment.items.get(0).selected);
        assertEquals("USD", text(a, R.id.tab0_selector));
        touch(1, R.id.unit_flag, true);
        assertEquals("EUR", text(a, R.id.tab0_selector));
        assertEquals("1", text(a, R.id.tab0_input));
        // Worked numbers: 1 / 0.862 ≈ 1.16 for USD, and 154.5 / 0.862 ≈ 179.23 for JPY, using the
        // 154.5 seen in rates[2][0] below.
        assertEquals("1.16", row("USD").value);
        assertEquals("179.23", row("JPY").value);
        assertTrue(CalculatorFragment.items.get(1).selected);
        // A list asked for without its screen is no list
        assertNull(app.currency.CurrencyRates.loadRates(null, 0, 0));
    }

    @Test
    public void selectorDialogAndZonePicker() {
        SmartCurrency a = AppHarness.start().get();
        // The selector opens a list dialog of "code - name" items. Choosing item 3, GBP, makes it
        // the base, so the USD row then shows USD per pound.
        a.findViewById(R.id.tab0_selector).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GBP - British Pound Sterling", shadowOf(d).getItems()[3]);
        shadowOf(d).clickOnItem(3);
        assertEquals("GBP", text(a, R.id.tab0_selector));
        assertEquals("1.32", row("USD").value);

        // the zone picker opens only on the zone sub-tab
        a.findViewById(R.id.tab0_layout3).performLongClick();
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
        a.findViewById(R.id.tab0_layout3).performClick();
        a.findViewById(R.id.tab0_layout3).performLongClick();
        AlertDialog z = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(d, z);
        // Item 0 is Europe; the choice is stored as "4" under zonelist, the same zone index that
        // loadRates(a, 4, 3) takes below.
        shadowOf(z).clickOnItem(0);
        assertEquals(a.getString(R.string.zone_europe), text(a, R.id.text_zone));
        assertEquals("4", prefs().getString("zonelist", null));
        assertEquals(List.of("USD", "EUR", "GBP"), kinds().subList(0, 3));
    }

    @Test
    public void copyRowValueAndPasteAmount() {
        SmartCurrency a = AppHarness.start().get();
        // A tap on a row's value view selects the row, copies the value's shown text to the
        // clipboard and reports it in a toast.
        touch(1, R.id.unit_value, false);
        assertTrue(CalculatorFragment.items.get(1).selected);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0.86", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.msg_copy) + " :  0.86", ShadowToast.getTextOfLatestToast());

        View input = a.findViewById(R.id.tab0_input);
        cm.setPrimaryClip(ClipData.newPlainText("x", "no number"));
        // A long press on the input returns false when the clip has no number, so no menu appears.
        // With "$1,234.50" the menu's first item offers the amount with the sign and grouping
        // stripped.
        assertFalse(input.performLongClick());
        cm.setPrimaryClip(ClipData.newPlainText("x", "$1,234.50"));
        assertTrue(input.performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        MenuItem paste = (MenuItem) menu.getListView().getAdapter().getItem(0);
        assertEquals(a.getString(R.string.msg_paste) + " : 1234.50", paste.getTitle().toString());
        shadowOf(menu).clickOnItem(0);
        assertEquals("1234.50", text(a, R.id.tab0_input));
        // Worked number: 1234.50 × 0.862 = 1064.139, shown with grouping as "1,064.14".
        assertEquals("1,064.14", row("EUR").value);
        assertFalse(cm.hasPrimaryClip());
    }

    @Test
    public void clipboardTextWithoutOneNumberIsRefused() {
        // A bare FragmentActivity is enough here, because readClipboardRate is given only a
        // context whose clipboard it reads.
        FragmentActivity f = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClipboardManager cm = (ClipboardManager) f.getSystemService(Context.CLIPBOARD_SERVICE);
        // With the cache at 1 a point is the decimal mark, so "1.2.3" has two marks and is
        // refused; at 0 the comma is the mark, so "1.234,5" reads as 1234.5.
        app.currency3.CurrencyRates.decimalCommaCache = 1;
        try {
            // A cleared clipboard, an HTML clip, text with no digits and text with two decimal
            // marks all give null.
            assertNull(paste(f, cm, null));
            assertNull(paste(f, cm, ClipData.newHtmlText("x", "12", "<b>12</b>")));
            assertNull(paste(f, cm, ClipData.newPlainText("x", "abc")));
            assertNull(paste(f, cm, ClipData.newPlainText("x", "1.2.3")));
            // The currency sign and space are dropped; the returned Rate keeps the number text in
            // code and its value in rate.
            Rate r = paste(f, cm, ClipData.newPlainText("x", "€ 12"));
            assertEquals("12", r.code);
            assertEquals(12, r.rate, 0);
            // the menu's read leaves the clip; the paste clears it, a bad one too
            assertTrue(cm.hasPrimaryClip());
            cm.setPrimaryClip(ClipData.newPlainText("x", "abc"));
            assertNull(app.currency3.CurrencyRates.readClipboardRate(f, true));
            assertFalse(cm.hasPrimaryClip());
            app.currency3.CurrencyRates.decimalCommaCache = 0;
            assertEquals(1234.5, paste(f, cm, ClipData.newPlainText("x", "1.234,5")).rate, 0);
            assertNull(paste(f, cm, ClipData.newPlainText("x", "1,234,5")));
        } finally {
            app.currency3.CurrencyRates.decimalCommaCache = -1;
        }
    }

    @Test
    public void listLayoutsAndTheBaseCurrencyPlace() {
        ActivityController<SmartCurrency> c = AppHarness.start();
        SmartCurrency a = c.get();
        // The currencylayout value decides what the EUR row shows. With "1" the kind carries the
        // symbol. With "2" the description is the localized name. With "3" the description is the
        // change text, a signed three-decimal percentage with a full-width percent sign.
        assertEquals("EUR  €", layout(c, "1").kind);
        assertEquals(a.getString(R.string.cur_eur), layout(c, "2").description);
        assertEquals(CurrencyRates.changeTexts[0][1], layout(c, "3").description);
        assertTrue(CurrencyRates.changeTexts[0][1].matches("[+-]?\\d+\\.\\d{3}％"));
        assertEquals("-", CalculatorFragment.items.get(0).description);

        // loadRates: the base row comes first, USD second; a base of the major list is not repeated
        SharedPreferences.Editor e = prefs().edit();
        // mycurrency "48" makes JPY the base. JPY is already in the major list, so it moves to the
        // front and the list stays at seven. With "3", RUB is not in that list, so it is added and
        // the list grows to eight.
        e.putString("mycurrency", "48").commit();
        assertArrayEquals(new String[] { "JPY", "USD", "EUR", "GBP", "CHF", "AUD", "CAD" }, CurrencyRates.loadRates(a, 0, 0));
        e.putString("mycurrency", "3").commit();
        assertArrayEquals(new String[] { "RUB", "USD", "EUR", "JPY", "GBP", "CHF", "AUD", "CAD" }, CurrencyRates.loadRates(a, 0, 0));
        // RUB is the base and appears once. The Europe zone list has 23 entries and the America
        // one ends with XCD. The full list has 123 entries, one fewer than the 124 rows seen on
        // screen, which include the trailing row.
        String[] europe = CurrencyRates.loadRates(a, 4, 3);
        assertEquals(23, europe.length);
        assertEquals(List.of("RUB", "USD", "EUR", "GBP", "CHF", "PLN"), List.of(europe).subList(0, 6));
        assertEquals(1, List.of(europe).stream().filter("RUB"::equals).count());
        String[] america = CurrencyRates.loadRates(a, 5, 3);
        assertEquals(List.of("RUB", "USD", "CAD"), List.of(america).subList(0, 3));
        assertEquals("XCD", america[america.length - 1]);
        assertEquals(123, CurrencyRates.loadRates(a, 1, 1).length);
        // custom: the set keys up to the first unset one; none set gives the base alone
        assertArrayEquals(new String[] { "RUB" }, CurrencyRates.loadRates(a, 2, 2));
        // pref_currency2 is unset, so GBP under pref_currency3 is never reached. Once keys are
        // set, the custom list is JPY and EUR without the base RUB.
        e.putString("pref_currency0", "JPY").putString("pref_currency1", "EUR").putString("pref_currency3", "GBP").commit();
        assertArrayEquals(new String[] { "JPY", "EUR" }, CurrencyRates.loadRates(a, 2, 2));
        assertEquals(154.5, CurrencyRates.rates[2][0], 0);
    }

    /** Sets the list layout preference and comes back to the app; returns the EUR row. */
    private static CurrencyUnit layout(ActivityController<SmartCurrency> c, String layout) {
        // The pause and resume cycle is what makes the new layout preference show in the rows read
        // back.
        prefs().edit().putString("currencylayout", layout).commit();
        c.pause().resume();
        return CalculatorFragment.items.get(1);
    }

    private static Rate paste(FragmentActivity f, ClipboardManager cm, ClipData clip) {
        // A null clip means an empty clipboard. Passing false reads the clip without clearing it,
        // so consecutive calls stay independent only because each one sets its own clip first.
        if (clip == null) cm.clearPrimaryClip();
        else cm.setPrimaryClip(clip);
        return app.currency3.CurrencyRates.readClipboardRate(f, false);
    }

    private static String text(SmartCurrency a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> kinds() {
        List<String> l = new ArrayList<>();
        for (CurrencyUnit u : CalculatorFragment.items) l.add(u.kind);
        return l;
    }

    private static CurrencyUnit last() {
        return CalculatorFragment.items.get(CalculatorFragment.items.size() - 1);
    }

    /** A finger on a view of the row, through the list: a tap, or held past the long-press time. */
    private static void touch(int position, int viewId, boolean hold) {
        // Idling first lets the RecyclerView lay out its rows, so that the view holder at this
        // position exists.
        AppHarness.idle(50);
        View row = CalculatorFragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        View view = row.findViewById(viewId);
        // The coordinates are in RecyclerView space: the row's offset plus the child view's offset
        // plus half its size gives the view's centre.
        float x = row.getLeft() + view.getLeft() + view.getWidth() / 2f;
        float y = row.getTop() + view.getTop() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        CalculatorFragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 1000 ms passes the long-press timeout, while 50 ms stays a tap.
        AppHarness.idle(hold ? 1000 : 50);
        CalculatorFragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppHarness.idle(50);
    }
}
