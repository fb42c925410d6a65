/*
 * These tests check number formatting in three ways. The first reads list rows and the formula
 * line after the digitkind and unitaccuracy preferences change. The others call the formatters
 * directly: formatRate on the app.currency3 instance under several formatMode values,
 * CoordinateInput.applyKey under several decimalPlaces, and the static amount and change
 * formatters. Every static or shared field a test changes is reset in finally, so later tests see
 * the defaults.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.currency.CoordinateInput;
import app.currency.CurrencyRates;
import app.ui.CalculatorFragment;
import app.ui.Rate;

@RunWith(RobolectricTestRunner.class)
public class FormatTest {
    /**
     * formatMode is a field on this single shared instance, so a value left here would leak into
     * other tests.
     */
    private static final app.currency3.CurrencyRates R3 = app.currency3.CurrencyRates.INSTANCE;

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void listFollowsDigitKindAndAccuracy() {
        ActivityController<SmartCurrency> c = AppHarness.start();
        SmartCurrency a = c.get();
        SharedPreferences p = AppHarness.prefs();
        a.findViewById(R.id.tab0_layout1).performClick();
        a.findViewById(R.id.tab0_selector).performClick();
        // The dialog's items follow CalculatorFragment.values[1], so the index of "USD" there
        // picks USD as the base. The rows then show ARS 1450 and XAU 0.000245 per dollar.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(List.of(CalculatorFragment.values[1]).indexOf("USD"));
        // digit kind: ARS by the list's own format, XAU through formatRate, the formula through formatAmount
        String[][] want = { { "0", "1,450.00", "0.000245", ", USD/USD=1.00" }, { "1", "1 450,00", "0,000245", " ; USD/USD=1,00" },
                { "2", "1 450.00", "0.000245", ", USD/USD=1.00" }, { "3", "1.450,00", "0,000245", " ; USD/USD=1,00" } };
        try {
            // Digit kinds 0 to 3 give comma grouping with a point, space with a comma, space with
            // a point, and point with a comma. When the comma is the decimal mark, the formula's
            // separator becomes " ; ".
            for (String[] w : want) {
                p.edit().putString("digitkind", w[0]).commit();
                c.pause().resume();
                assertEquals(w[1], row("ARS").value);
                assertEquals(w[2], row("XAU").value);
                assertTrue(((TextView) a.findViewById(R.id.tab0_formula)).getText().toString().endsWith(w[3]));
            }
            // With unitaccuracy 3, XAU rounds to "0" while BTC switches to E notation. With 13,
            // XAU also goes to E notation, and the row count does not change.
            p.edit().putString("digitkind", "0").putString("unitaccuracy", "3").commit();
            c.pause().resume();
            assertEquals("0", row("XAU").value);
            assertEquals("1.05E-5", row("BTC").value);
            p.edit().putString("unitaccuracy", "13").commit();
            c.pause().resume();
            assertEquals("2.45E-4", row("XAU").value);
            assertEquals(124, CalculatorFragment.items.size());
        } finally {
            p.edit().putString("digitkind", "0").putString("unitaccuracy", "0").commit();
            c.pause().resume();
        }
    }

    @Test
    public void formatRateByAccuracyAndStyle() {
        try {
            // In mode 0, values are grouped with up to three decimals, so 123456789.4 loses its
            // fraction. 1.5e10 becomes E notation with three decimals, and a tiny negative value
            // becomes plain E notation. The digit kind passed as the second argument only changes
            // the separators.
            R3.formatMode = 0;
            assertEquals("0.5", R3.formatRate(0.5, 0));
            assertEquals("1,234.5", R3.formatRate(1234.5, 0));
            assertEquals("12,345.678", R3.formatRate(12345.678, 0));
            assertEquals("123,456,789", R3.formatRate(123456789.4, 0));
            assertEquals("1.500E+10", R3.formatRate(1.5e10, 0));
            assertEquals("-5E-7", R3.formatRate(-5e-7, 0));
            assertEquals("1 234,5", R3.formatRate(1234.5, 1));
            assertEquals("1 234.5", R3.formatRate(1234.5, 2));
            assertEquals("1.234,5", R3.formatRate(1234.5, 3));
            // Mode 4 rounds to four decimals, so 0.00006 becomes 0.0001, while 0.000005, which
            // would round to zero, is shown as 5E-6.
            R3.formatMode = 4;
            assertEquals("1.2346", R3.formatRate(1.23456, 0));
            assertEquals("0.0001", R3.formatRate(0.00006, 0));
            assertEquals("5E-6", R3.formatRate(0.000005, 0));
            R3.formatMode = 9;
            assertEquals("1.23456789E+12", R3.formatRate(1234567890123.25, 0));
            R3.formatMode = 12;
            assertEquals("1.2E+3", R3.formatRate(1234.5, 0));
        } finally {
            R3.formatMode = 0;
        }
    }

    @Test
    public void keypadResultsFollowDecimals() {
        // At 0 both 10÷3 and 200000000÷3 keep nine significant digits. At 3 and 5 they keep that
        // many decimals. 1234.567 is the same in every row because it has only three decimals.
        String[][] want = { { "0", "3.33333333", "1234.567", "66666666.7" }, { "3", "3.333", "1234.567", "66666666.667" },
                { "5", "3.33333", "1234.567", "66666666.66667" }, { "11", "3.333333333", "1234.567", "66666666.666666664" } };
        try {
            for (String[] w : want) {
                CoordinateInput.decimalPlaces = Integer.parseInt(w[0]);
                assertEquals(w[1], CoordinateInput.applyKey(new Rate("10÷3", 10), '=').code);
                assertEquals(w[2], CoordinateInput.applyKey(new Rate("1234567÷1000", 1234567), '=').code);
                assertEquals(w[3], CoordinateInput.applyKey(new Rate("200000000÷3", 200000000), '=').code);
            }
        } finally {
            CoordinateInput.decimalPlaces = 0;
        }
    }

    @Test
    public void amountChangeAndSummaryFormats() {
        String[] amounts = { "1,234.50", "1 234,50", "1 234.50", "1.234,50" };
        // formatAmount uses the same four separator styles as the digit kinds and always shows two
        // decimals.
        for (int i = 0; i < 4; i++) assertEquals(amounts[i], CurrencyRates.formatAmount(1234.5, i));
        assertEquals("+10.000％", CurrencyRates.formatPercentChange(110, 100));
        assertEquals("-10.000％", CurrencyRates.formatPercentChange(90, 100));
        // The change shows a rise with △ and a fall with ▽. The value's size sets the decimals:
        // three for 1.085, two for 150, one for 2500.5 and none for 10000. For 1.0801 against 1.08
        // the difference rounds to 0.000 and gets no arrow, while the percent, 0.0093, still
        // rounds to +0.01.
        assertEquals("1.085 (△0.005 +0.46％)", CurrencyRates.formatChange(1.085, 1.08));
        assertEquals("1.080 (0.000 +0.01％)", CurrencyRates.formatChange(1.0801, 1.08));
        assertEquals("150.00 (▽1.00 -0.66％)", CurrencyRates.formatChange(150, 151));
        assertEquals("2,500.5 (0.0 0.00％)", CurrencyRates.formatChange(2500.5, 2500.5));
        assertEquals("10,000 (△1000 +11.11％)", CurrencyRates.formatChange(10000, 9000));
    }
}
