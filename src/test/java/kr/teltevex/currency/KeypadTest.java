/*
 * These tests exercise the amount keypad both through the screen's buttons and through
 * CoordinateInput.applyKey. applyKey takes a Rate whose code is the text shown and whose rate is
 * the running value, and returns the next Rate, or the same object when the key is refused. P is
 * the decimal separator the app uses, so the expected strings match whatever locale it was read
 * under.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static kr.teltevex.currency.AppHarness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.currency.CoordinateInput;
import app.ui.CalculatorFragment;
import app.ui.Rate;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    /**
     * This is read once at class load; every expected string with a decimal mark is built from it.
     */
    private static final String P = CoordinateInput.decimalSeparator;

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void keypadTypesComputesAndBackCancels() {
        SmartCurrency a = AppHarness.start().get();
        View keypad = a.findViewById(R.id.tab0_keypad), equal = a.findViewById(R.id.tab0_4equal);
        press(a, R.id.tab0_input);
        assertEquals(View.VISIBLE, keypad.getVisibility());
        assertEquals("0", input(a));
        // 1, 2, 00 types 1200; back drops the last zero to 120, then the point and 5 follow.
        press(a, R.id.tab0_num1, R.id.tab0_num2, R.id.tab0_num00, R.id.tab0_numback, R.id.tab0_numpoint, R.id.tab0_num5);
        assertEquals("120" + P + "5", input(a));
        press(a, R.id.tab0_numclear, R.id.tab0_num1, R.id.tab0_num2, R.id.tab0_num5, R.id.tab0_4plus);
        assertEquals("125+", input(a));
        assertEquals(View.VISIBLE, equal.getVisibility());
        // The chain runs 125 + 75 = 200, ÷ 8 = 25, × 6 = 150, then "-50349" is typed; the equals
        // key appears once an operator is entered.
        press(a, R.id.tab0_num7, R.id.tab0_num5, R.id.tab0_4equal, R.id.tab0_4divide, R.id.tab0_num8, R.id.tab0_4equal,
                R.id.tab0_4multiply, R.id.tab0_num6, R.id.tab0_4equal, R.id.tab0_4minus, R.id.tab0_num5, R.id.tab0_num0,
                R.id.tab0_num3, R.id.tab0_num4, R.id.tab0_num9);
        assertEquals("150-50349", input(a));
        // Three backs leave 150-50, equals gives 100, and OK hides the keypad and the equals key.
        // EUR then shows 100 × 0.862 = 86.20.
        press(a, R.id.tab0_numback, R.id.tab0_numback, R.id.tab0_numback, R.id.tab0_4equal, R.id.tab0_numok);
        assertEquals(View.INVISIBLE, keypad.getVisibility());
        assertEquals(View.GONE, equal.getVisibility());
        assertEquals("100", input(a));
        assertEquals("86.20", row("EUR").value);

        // Back closes the keypad and gives back the amount when no digit was typed
        press(a, R.id.tab0_input, R.id.tab0_num0);
        // Rows follow the keypad live, so EUR drops to 0.00 while the keypad is open.
        assertEquals("0.00", row("EUR").value);
        assertTrue(back(a));
        assertEquals(View.INVISIBLE, keypad.getVisibility());
        assertEquals("100", input(a));
        press(a, R.id.tab0_input, R.id.tab0_num7);
        back(a);
        assertEquals("7", input(a));

        // Another tab closes the untouched keypad and gives the amount back to its own tab
        String other = CalculatorFragment.amounts[1].code;
        press(a, R.id.tab0_input, R.id.tab0_layout1);
        assertEquals(View.INVISIBLE, keypad.getVisibility());
        assertEquals("7", CalculatorFragment.amounts[0].code);
        assertEquals(other, CalculatorFragment.amounts[1].code);
    }

    @Test
    public void reversedKeypadPutsOneTwoThreeOnTop() {
        // In the reversed layout the button with id num1 is labelled 7, so pressing the ids for 1,
        // 2, 3, 7, 8, 9 types 789123.
        prefs().edit().putString("keypadlayout", "0").commit();
        SmartCurrency a = AppHarness.start().get();
        assertEquals("7", a.findViewById(R.id.tab0_num1).getContentDescription());
        press(a, R.id.tab0_input, R.id.tab0_num1, R.id.tab0_num2, R.id.tab0_num3, R.id.tab0_num7, R.id.tab0_num8, R.id.tab0_num9);
        assertEquals("789123", input(a));
    }

    @Test
    public void digitsReplaceZeroKeepTheSignAndStopAtThirteen() {
        // A digit replaces a lone zero and keeps a leading minus. After an operator, rate holds
        // the evaluated result, so 5+3 gives 8. '*' appends a zero except to a lone zero. At
        // thirteen digits a digit or point is refused and the same object comes back. An unknown
        // key such as 'x' clears to 0.
        check("5", 5, key(r("0", 0), '5'));
        check("-3", -3, key(r("-0", 0), '3'));
        check("-53", -53, key(r("-5", -5), '3'));
        check("1" + P + "25", 1.25, key(r("1" + P + "2", 1.2), '5'));
        check("5+3", 8, key(r("5+", 5), '3'));
        check("0", 0, key(r("0", 0), '*'));
        check("1234567890120", 1234567890120d, key(r("123456789012", 123456789012d), '*'));
        Rate full = r("1234567890123", 1234567890123d);
        assertSame(full, key(full, '4'));
        assertSame(full, key(full, '.'));
        check("0", 0, key(r("12", 12), 'x'));
    }

    @Test
    public void operatorsChainAndEqualsEvaluates() {
        CoordinateInput.decimalPlaces = 0;
        // A minus on zero starts a negative number, "-0". An operator after an operator replaces
        // it, while an operator after a complete expression evaluates it first, so 5+3 then ×
        // gives "8×".
        check("-0", 0, key(r("0", 0), '-'));
        check("5+", 5, key(r("5", 5), '+'));
        check("5×", 5, key(r("5+", 5), '×'));
        check("8×", 8, key(r("5+3", 8), '×'));
        check("4", 4, key(r("8÷2", 8), '='));
        // Equals reads the code rather than the incoming rate, so "-5-3" gives -8 even though the
        // rate passed in is -53. Division by zero gives 0.
        check("-8", -8, key(r("-5-3", -53), '='));
        check("0", 0, key(r("8÷0", 8), '='));
        check("8", 8, key(r("5+3", 8), 'k'));
        check("7", 7, key(r("7", 7), '='));
        // the result reads back in any locale, and a digit taken off it leaves the value shown
        Locale old = Locale.getDefault();
        Locale.setDefault(new Locale("sv", "SE"));
        try {
            check("-2" + P + "5", -2.5, key(key(r("3-5" + P + "5", -2.5), '='), 'k'));
        } finally {
            Locale.setDefault(old);
        }
        // The back key on the result "230" drops its last digit and leaves 23.
        check("23", 23, key(key(r("2" + P + "3×100", 230), '='), 'b'));
    }

    @Test
    public void marksKeepTheSignAndAPlainDecimalTakesNoUnderscore() {
        // The value is the whole part plus the tenths over 12, with the sign kept: 5 + 0.3/12 =
        // 5.025. A leading "-0" still makes the value negative.
        check("5'0 3/", 5.025, key(r("5'3" + P, 5.25), '\''));
        check("-5'0 3/", -5.025, key(r("-5'3" + P, -5.25), '\''));
        check("-0'0 3/", -0.025, key(r("-0'3" + P, -0.25), '\''));
        check("-5'0 1/", -5 - 0.1 / 12, key(r("-5'0" + P, -5), '\''));
        // An underscore after a plain decimal adds nothing, so the next digit just continues the
        // decimals.
        check("5" + P + "3", 5.3, key(key(r("5" + P, 5), '_'), '3'));
    }

    @Test
    public void pointBackAndClear() {
        Rate one = r("1" + P + "5", 1.5);
        // A second point in the same number is refused, but after an operator a point starts the
        // second operand's decimals.
        assertSame(one, key(one, '.'));
        check("1" + P + "5+2" + P, 1.5, key(r("1" + P + "5+2", 1.5), '.'));
        check("0", 0, key(r("0", 0), 'b'));
        // Back on a single negative digit gives 0 rather than a bare minus. On "5+3" it removes
        // the 3 and the rate falls back to 5. Back on "5+" removes the operator.
        check("0", 0, key(r("-7", -7), 'b'));
        check("-12", -12, key(r("-123", -123), 'b'));
        check("1" + P + "2", 1.2, key(r("1" + P + "25", 1.25), 'b'));
        Rate point = key(r("0" + P + "3", 0.3), 'b');
        assertEquals(0, point.rate, 0);
        check("5", 5, key(r("5+", 5), 'b'));
        check("5+", 5, key(r("5+3", 8), 'b'));
        check("0", 0, key(r("5+3", 8), 'c'));
    }

    private static boolean back(SmartCurrency a) {
        // The result is whether the activity consumed the key, which is true while the keypad is
        // open.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void press(SmartCurrency a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    private static String input(SmartCurrency a) {
        return ((TextView) a.findViewById(R.id.tab0_input)).getText().toString();
    }

    private static Rate r(String code, double rate) {
        return new Rate(code, rate);
    }

    private static Rate key(Rate r, char key) {
        return CoordinateInput.applyKey(r, key);
    }

    private static void check(String code, double rate, Rate r) {
        assertEquals(code, r.code);
        // The 1e-9 tolerance covers fractional values such as -5 - 0.1/12.
        assertEquals(rate, r.rate, 1e-9);
    }
}
