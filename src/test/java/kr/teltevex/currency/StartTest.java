package kr.teltevex.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.currency2.CurrencyUtils;
import app.database.RateDatabase;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void firstStartSeedsTablesAndCountsTheLaunch() {
        ActivityController<SmartCurrency> main = AppHarness.launch();
        SmartCurrency activity = main.get();
        assertTrue(AppHarness.waitFor(() -> count(CurrencyUtils.queryAllCurrencies()) == 123, 20000));
        assertTrue(AppHarness.waitFor(() -> count(RateDatabase.queryAllRates()) == 1095, 20000));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("smartcount", 0));
        assertNotNull(activity.findViewById(R.id.tab0_list));
    }

    private static int count(Cursor c) {
        if (c == null) return -1;
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }
}
