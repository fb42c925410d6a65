/*
 * Single test that walks the app as a user would and reports what each screen shows. It starts the
 * rates server and Intro, saves the splash, follows to the converter and waits for its rows. It
 * taps refresh and waits for the progress dialog to close, then prints the toolbar, tabs, amount
 * and visible rows. Last it moves the pager to the chart page. Native graphics mode lets the
 * window be drawn into PNG files.
 */
package kr.teltevex.currency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.currency2.CurrencyUtils;
import app.ui.CalculatorFragment;

/**
 * The start command (README): starts the rates stand-in, then the app from its launcher activity.
 * It prints what each screen shows and saves a PNG of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHarness.startServer();
        ActivityController<Intro> intro = AppHarness.startIntro();
        // Half a second of app time lets the intro animation begin before the frame is captured.
        AppHarness.idle(500);
        System.out.println("== Intro: splash and intro animation");
        save(intro.get(), "target/screen-intro.png");
        SmartCurrency main = AppHarness.follow(intro.get()).get();
        // More than one converter row means the currency table has been seeded and the list built.
        AppHarness.waitFor(() -> CalculatorFragment.items.size() > 1, 20000);
        // The first start fetches the server's rates once the table is seeded; the user also taps refresh.
        shadowOf(main).clickMenuItem(1);
        // A null dialog or a hidden one both mean the refresh has ended, whether it succeeded or
        // failed.
        AppHarness.waitFor(() -> CurrencyUtils.progressDialog == null || !CurrencyUtils.progressDialog.isShowing(), 20000);
        AppHarness.idle(1000);
        ActionBar bar = main.getSupportActionBar();
        System.out.println("== Converter: " + bar.getTitle() + " / " + bar.getSubtitle());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("tab: " + tabs.getTabAt(i).getText());
        System.out.println("amount: " + text(main, R.id.tab0_selector) + " " + text(main, R.id.tab0_input));
        RecyclerView list = main.findViewById(R.id.tab0_list);
        // A RecyclerView holds only its laid-out rows as children, so this prints the visible
        // rows, not the whole list.
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("row: " + rowText(list.getChildAt(i)));
        save(main, "target/screen-converter.png");
        ViewPager2 pager = main.findViewById(R.id.pager);
        // false jumps without a scroll animation, so the chart fragment is created at once.
        pager.setCurrentItem(1, false);
        AppHarness.waitFor(() -> main.findViewById(R.id.chart) != null, 5000);
        // Two more seconds of app time for the chart's history download and drawing before the
        // capture.
        AppHarness.idle(2000);
        System.out.println("== Chart: " + text(main, R.id.tab1_selector) + " " + text(main, R.id.tab1_input));
        save(main, "target/screen-chart.png");
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // A missing view prints an empty string instead of failing the run.
        return v == null ? "" : v.getText().toString();
    }

    private static String rowText(View v) {
        // Walks the row depth-first and joins every TextView's text with spaces, whatever the row
        // layout.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(rowText(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void save(Activity a, String file) throws IOException {
        View root = a.getWindow().getDecorView().getRootView();
        // At least 1x1, because createBitmap rejects a zero width or height before the first
        // layout.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
