/*
 * Drives the preference screens the way a user would, then checks that the changes reach the
 * running converter. Each test starts SmartCurrency through AppHarness and pauses and stops it. It
 * then builds PrefActivity or PrefCurrency, picks entries with choose() or toggles currency rows
 * with tick(), and leaves through the navigation button that toolbar() finds. After that the main
 * controller is restarted and resumed. The checks read the static state the app shares across
 * activities, such as CalculatorFragment.values, SmartCurrency's flags and
 * CurrencyRates.pairLabels, along with the saved preferences. The main controller stays stopped
 * while a settings screen runs and is restarted afterwards, which is when the checks expect the
 * new values.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.currency.CurrencyRates;
import app.ui.CalculatorFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void settingsChangesReachTheConverter() {
        // A condition that is already true lets start return without waiting on any rates.
        ActivityController<SmartCurrency> main = AppHarness.start(() -> true);
        SmartCurrency sc = main.get();
        // The settings drawer item starts PrefActivity. The intent it sent is reused below, so the
        // screen is built just as the app asked for it.
        sc.navView.getMenu().performIdentifierAction(R.id.drawer_settings, 0);
        main.pause().stop();
        ActivityController<PrefActivity> pc = Robolectric.buildActivity(PrefActivity.class,
                shadowOf(sc).getNextStartedActivity()).setup();
        PrefActivity pa = pc.get();
        // Row 48 of the currency list is JPY, as its summary shows. The zone summary "Asia" and
        // the saved myregion "7" are checked alongside it.
        choose(pa, "mycurrency", 48);
        choose(pa, "zonelist", 3);
        choose(pa, "currencylayout", 3);
        // Row 3 of digitkind gives dot grouping and comma decimals, "1.234,56". The list values
        // are matched against this pattern after the restart.
        choose(pa, "digitkind", 3);
        choose(pa, "unitaccuracy", 1);
        // Row 0 of keypadlayout, summarised "1 2 3", leaves SmartCurrency.keypadReversed set once
        // the main activity returns.
        choose(pa, "keypadlayout", 0);
        // Row 13 of language_unit makes the recreated activity's locale Korean, "ko".
        choose(pa, "language_unit", 13);
        // Each click flips a checkbox. The checks after the restart expect both vibration and the
        // sound effect to end up off.
        pa.findPreference("isvibratecurrency").performClick(pa.getPreferenceScreen());
        pa.findPreference("iseffectcurrency").performClick(pa.getPreferenceScreen());
        assertEquals("JPY - Japanese Yen", pa.currencyPref.getSummary());
        assertEquals("7", prefs().getString("myregion", null));
        assertEquals("Asia", pa.zonePref.getSummary());
        assertEquals(pa.layoutPref.getEntries()[3].toString(), pa.layoutPref.getSummary().toString());
        assertEquals("1.234,56", pa.digitPref.getSummary());
        assertEquals("1 2 3", pa.keypadPref.getSummary());
        // Tapping the toolbar's navigation button must finish the settings screen.
        AppHarness.tapNavigation(toolbar(pa));
        assertTrue(pa.isFinishing());
        pc.pause().stop().destroy();
        main.restart().resume();
        AppHarness.idle(1000);
        SmartCurrency now = main.get();
        // A different instance means the app recreated the main activity on its way back.
        assertNotSame(sc, now);
        assertEquals("ko", now.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(SmartCurrency.keypadReversed);
        assertFalse(SmartCurrency.vibrate);
        assertFalse(now.effectEnabled);
        assertEquals("JPY", CalculatorFragment.values[0][0]);
        assertTrue(Arrays.asList(CalculatorFragment.values[3]).contains("KRW"));
        RecyclerView list = now.findViewById(R.id.tab0_list);
        // The list fills after the resume, so the test waits until more than one row is laid out.
        assertTrue(AppHarness.waitFor(() -> list.getChildCount() > 1, 5000));
        String change = ((TextView) list.getChildAt(0).findViewById(R.id.unit_description)).getText().toString();
        // In layout 3 the first row's description ends in ％, the day's change.
        assertTrue(change, change.endsWith("％"));
        String value = ((TextView) list.getChildAt(1).findViewById(R.id.unit_value)).getText().toString();
        // The pattern needs a comma followed by exactly two decimals, as in "1.234,56".
        assertTrue(value, value.matches("[0-9.]*[0-9],[0-9][0-9]"));
        // Clicks the input field, then the keys in the places of 1, ÷, 9 and =.
        for (int id : new int[]{R.id.tab0_input, R.id.tab0_num1, R.id.tab0_4divide, R.id.tab0_num9, R.id.tab0_4equal}) {
            now.findViewById(id).performClick();
        }
        // Reversed rows: the keys in the 1 and 9 places send 7 and 3; three decimals.
        assertEquals("2.333", ((TextView) now.findViewById(R.id.tab0_input)).getText().toString());
    }

    @Test
    public void bitcoinBaseKeepsTheZoneThroughAReset() {
        ActivityController<SmartCurrency> main = AppHarness.start(() -> true);
        SmartCurrency sc = main.get();
        main.pause().stop();
        // Without an intent, PrefActivity is opened directly rather than from the drawer.
        ActivityController<PrefActivity> pc = Robolectric.buildActivity(PrefActivity.class).setup();
        // Row 121 is Bitcoin, as the summary shows.
        choose(pc.get(), "mycurrency", 121);
        assertEquals("BTC - Bitcoin", pc.get().currencyPref.getSummary());
        pc.pause().stop().destroy();
        main.restart().resume();
        // Reset opens a confirmation dialog, and pressing its positive button carries the reset
        // out.
        sc.navView.getMenu().performIdentifierAction(R.id.drawer_reset, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reset counts as done once the controller holds a new activity, which must happen
        // within 5 s.
        assertTrue(AppHarness.waitFor(() -> main.get() != sc, 5000));
        // After the reset, the zone label must read the zone_america_n string.
        assertEquals(sc.getString(R.string.zone_america_n), ((TextView) main.get().findViewById(R.id.text_zone)).getText().toString());
    }

    @Test
    public void termsOfUseOnlyForKoreanNetwork() {
        AppHarness.start(() -> true);
        PrefActivity us = Robolectric.setupActivity(PrefActivity.class);
        // With no network country set, PrefActivity has no termsofuse entry.
        assertNull(us.findPreference("termsofuse"));
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkCountryIso("kr");
        // A fresh screen built after the country becomes "kr" has the entry, and clicking it opens
        // the terms page through ACTION_VIEW.
        PrefActivity kr = Robolectric.setupActivity(PrefActivity.class);
        kr.findPreference("termsofuse").performClick(kr.getPreferenceScreen());
        Intent web = shadowOf(kr).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(kr.getString(R.string.my_homepage_terms), web.getDataString());
    }

    @Test
    public void customCurrenciesFillCustomTabAndChartPairs() {
        // the chart page's own 3-year download at start has ended
        ActivityController<SmartCurrency> main = AppHarness.start(() -> prefs().getLong("pass3year_time", 0) > 0);
        SmartCurrency sc = main.get();
        // Switching to tab0_layout2 and pressing the fab starts PrefCurrency.
        sc.findViewById(R.id.tab0_layout2).performClick();
        sc.findViewById(R.id.tab0_fab).performClick();
        Intent next = shadowOf(sc).getNextStartedActivity();
        assertEquals(PrefCurrency.class.getName(), next.getComponent().getClassName());
        main.pause().stop();
        // PrefCurrency is built from the intent the fab sent.
        ActivityController<PrefCurrency> pc = Robolectric.buildActivity(PrefCurrency.class, next).setup();
        PrefCurrency p = pc.get();
        // Rows 50 (KRW) and 121 (BTC) take slots 1 and 2 in the order they are ticked, so BTC's
        // summary reads "2".
        tick(p, 50);
        tick(p, 121);
        assertEquals("2", p.itemPrefs[121].getSummary());
        AppHarness.tapNavigation(toolbar(p));
        assertTrue(p.isFinishing());
        pc.pause().stop().destroy();
        main.restart().resume();
        // The custom tab lists the ticked codes in slot order.
        assertArrayEquals(new String[]{"KRW", "BTC"}, CalculatorFragment.values[2]);
        // the chart's pairs follow without a new start
        assertTrue(AppHarness.waitFor(() -> CurrencyRates.pairLabels[CurrencyRates.pairLabels.length - 1].endsWith(" BTC"), 10000));
        String[] pairs = CurrencyRates.pairLabels;
        // The chart's pairs end with a separator, then one pair for each custom code in slot
        // order.
        assertEquals("==========", pairs[pairs.length - 3]);
        assertTrue(pairs[pairs.length - 2].endsWith(" KRW"));
        assertTrue(pairs[pairs.length - 1].endsWith(" BTC"));

        // The second visit starts from the current main activity's fab and the intent it sends.
        main.get().findViewById(R.id.tab0_fab).performClick();
        main.pause().stop();
        pc = Robolectric.buildActivity(PrefCurrency.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        p = pc.get();
        assertTrue(p.itemPrefs[50].isChecked());
        Toolbar bar = toolbar(p);
        // The toolbar's first menu item clears every tick, leaving 0 of 10 slots in use.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        assertFalse(p.itemPrefs[50].isChecked());
        assertTrue(p.customPref.getTitle().toString().endsWith("(0/10)"));
        pc.pause().stop().destroy();
        main.restart().resume();
        // With no custom codes, the custom tab holds the base currency alone.
        assertArrayEquals(new String[]{CurrencyRates.baseCurrency}, CalculatorFragment.values[2]);
    }

    @Test
    public void tenCurrenciesAtMostAndSlotsStayGapless() {
        AppHarness.start(() -> true);
        ActivityController<PrefCurrency> pc = Robolectric.buildActivity(PrefCurrency.class).setup();
        PrefCurrency p = pc.get();
        // Rows 0 to 9 fill all ten slots.
        for (int i = 0; i < 10; i++) tick(p, i);
        assertTrue(p.customPref.getTitle().toString().endsWith("(10/10)"));
        // A full list disables unticked rows such as row 10, so ticking it changes nothing.
        assertFalse(p.itemPrefs[10].isEnabled());
        tick(p, 10);
        assertFalse(p.itemPrefs[10].isChecked());
        // Unticking row 3 frees a slot and re-enables row 10. The slots close up, so each row
        // after 3 moves down one: row 9 goes from slot 10 to slot 9, and row 3 shows "-".
        tick(p, 3);
        assertTrue(p.itemPrefs[10].isEnabled());
        assertEquals("-", p.itemPrefs[3].getSummary());
        assertEquals("9", p.itemPrefs[9].getSummary());
        // Pausing saves the slots. The checks fit keys numbered from 0: key 7 holds row 8 (CZK),
        // and key 9, which no slot uses now, is empty.
        pc.pause();
        assertEquals("CZK", prefs().getString("pref_currency7", null));
        assertNull(prefs().getString("pref_currency9", null));
        // A fresh screen reads the saved slots back: row 9 ticked, row 3 not, and 9 of 10 in use.
        PrefCurrency again = Robolectric.setupActivity(PrefCurrency.class);
        assertTrue(again.itemPrefs[9].isChecked());
        assertFalse(again.itemPrefs[3].isChecked());
        assertTrue(again.customPref.getTitle().toString().endsWith("(9/10)"));
    }

    // Opens the list preference and taps the given row, as a user picks it.
    private static void choose(PrefActivity a, String key, int row) {
        ((ListPreference) a.findPreference(key)).performClick(a.getPreferenceScreen());
        // The dialog the click just opened is the latest one.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(row);
        // The row posts its dismiss to the dialog's window, which Robolectric does not run.
        d.dismiss();
        // Gives the main looper time to run whatever the pick posted.
        AppHarness.idle(10);
    }

    private static void tick(PrefCurrency p, int i) {
        // The same click unticks a row that is already ticked.
        p.itemPrefs[i].performClick(p.getPreferenceScreen());
    }

    private static Toolbar toolbar(PreferenceActivity a) {
        // Climbs three parents from the preference list and takes the first child as the toolbar.
        // A change in how that layout nests the list makes the cast fail or finds another view.
        return (Toolbar) ((ViewGroup) a.findViewById(android.R.id.list).getParent().getParent().getParent()).getChildAt(0);
    }
}
