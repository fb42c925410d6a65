/*
 * Tests of the main screen's Back handling. The launch count and the rating flag are seeded before
 * each launch, and the expiry notice is closed with its negative button. Back is then pressed
 * through the dispatcher, and about a second of frames runs so the drawer can settle. The back
 * helper returns a dialog only when a new one appeared, which tells a plain close or finish apart
 * from the rating prompt.
 */
package kr.teltevex.currency;

import static kr.teltevex.currency.AppHarness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** Starts the app as its count-th launch and closes the expiry notice with "Later". */
    private static SmartCurrency start(int count) {
        // The stored count is one below the wanted launch, since this launch adds one.
        // smartcomment true means the rating prompt has not been dismissed yet.
        prefs().edit().putInt("smartcount", count - 1).putBoolean("smartcomment", true).commit();
        SmartCurrency a = AppHarness.launch().get();
        // The negative button is "Later"; the next dialog the test sees is then one opened by
        // Back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        return a;
    }

    /** Presses Back and runs a second of frames (Robolectric draws none, so the drawer is scrolled here). */
    private static AlertDialog back(SmartCurrency a) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.getOnBackPressedDispatcher().onBackPressed();
        frames(a);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Identity comparison: the same latest dialog as before means Back opened none.
        return d == before ? null : d;
    }

    private static void frames(SmartCurrency a) {
        // 60 frames of 16 ms is about one second of app time.
        for (int i = 0; i < 60; i++) {
            AppHarness.idle(16);
            // Robolectric draws no frames, so the drawer's scroller is stepped by hand to finish
            // its open or close animation.
            a.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    @Test
    public void backClosesDrawerThenFinishes() {
        SmartCurrency a = start(1);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        AppHarness.tapNavigation(a.findViewById(R.id.toolbar));
        frames(a);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back only closes it: no dialog appears and the activity keeps
        // running.
        assertEquals(null, back(a));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        // A second Back with the drawer closed and no prompt due finishes the activity.
        assertEquals(null, back(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingDialogAtLaunchCountsFiveToFourteen() {
        // The fifth launch falls in the prompt range, so Back shows the rating dialog instead of
        // finishing.
        SmartCurrency a = start(5);
        AlertDialog d = back(a);
        assertEquals(a.getString(R.string.rate_title), shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(100);
        assertEquals("market://details?id=kr.teltevex.currency", shadowOf(a).getNextStartedActivity().getDataString());
        // Rating clears smartcomment, so the prompt is not shown again, and the activity stays
        // open.
        assertFalse(prefs().getBoolean("smartcomment", true));
        assertFalse(a.isFinishing());

        // The fourteenth launch still prompts. Declining also clears smartcomment, and then the
        // activity finishes.
        a = start(14);
        back(a).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.idle(100);
        assertFalse(prefs().getBoolean("smartcomment", true));
        assertTrue(a.isFinishing());

        // The seventeenth launch is past the range, so Back finishes at once with no dialog.
        a = start(17);
        assertEquals(null, back(a));
        assertTrue(a.isFinishing());
    }
}
