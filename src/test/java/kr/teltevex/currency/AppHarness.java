/*
 * Test support shared by every Robolectric test class. It starts a local rates server once per JVM
 * from a single-file Java program, copying its data file fresh first. It launches the app as
 * Android does, Intro first, then follows Intro's intent to SmartCurrency. It drives the paused
 * main looper, either for app time or until a condition holds while worker threads run in real
 * time. Small readers cover preferences, cursors, converter rows and running threads.
 */
package kr.teltevex.currency;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.currency.ui.CurrencyUnit;
import app.currency2.CurrencyUtils;
import app.ui.CalculatorFragment;

/** Starts the rates stand-in server and the app the way Android does, from the launcher activity. */
public final class AppHarness {
    /**
     * Port the server listens on; the app's configured server addresses point here.
     */
    public static final int PORT = 8765;
    /** The data file the test server reads; tests may edit it. */
    public static final Path DATA = Paths.get("target/test-rates.txt");
    /**
     * Shared by all test classes in the JVM; a live process is reused rather than restarted.
     */
    private static Process server;

    private AppHarness() {
    }

    /**
     * synchronized so that two classes starting at once cannot both launch a server.
     */
    public static synchronized void startServer() throws IOException, InterruptedException {
        if (server != null && server.isAlive()) return;
        // Each start resets the data file, so edits from an earlier run do not carry over.
        resetData();
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // Another test run's server may hold the port: wait until this run's own server listens.
        for (int i = 0; i < 300; i++) {
            // Runs the server source directly with this JVM's java launcher. Stderr is merged so
            // its output stream can be read for the ready line.
            Process started = new ProcessBuilder(java, "stubs/rates-server/RatesServer.java", "" + PORT,
                    DATA.toString()).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(started.getInputStream()));
            // If the server exits without the ready line, for example because the port is taken,
            // readLine returns null and the loop sleeps and tries again.
            for (String l; (l = out.readLine()) != null; ) {
                if (l.startsWith("RatesServer listening")) {
                    server = started;
                    // Kills the server when the JVM ends, since no test stops it.
                    Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
                    return;
                }
            }
            Thread.sleep(1000);
        }
        throw new IOException("rates server did not start");
    }

    public static void resetData() throws IOException {
        Files.copy(Paths.get("stubs/rates-server/rates.txt"), DATA, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Runs the main looper for the given time of the app's clock. */
    public static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task that falls due, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while worker threads run for real. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The deadline is wall-clock time, so worker threads doing real network reads get real
        // time to finish.
        long end = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (System.nanoTime() < end) {
            // Each round gives the app 10 ms of looper time and the workers 10 ms of real time.
            // For example, a 20000 ms timeout runs about 1000 rounds.
            idle(10);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up early rather than hiding the interrupt.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check at the deadline, so a condition that turned true during the final sleep
        // still counts.
        return condition.getAsBoolean();
    }

    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("kr.teltevex.currency", "kr.teltevex.currency.Intro");
    }

    public static ActivityController<Intro> startIntro() {
        // setup runs create, start, post-create, resume and the first layout, like a real launch.
        return Robolectric.buildActivity(Intro.class, launcher()).setup();
    }

    /** Waits for Intro to open SmartCurrency and starts it. */
    public static ActivityController<SmartCurrency> follow(Intro intro) {
        Intent next = null;
        // Up to 100 steps of 100 ms, 10 seconds of app clock, for Intro's delayed start of the
        // main screen.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = shadowOf(intro).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("Intro did not open the main screen");
        // Builds from the very intent Intro started, so its extras reach SmartCurrency.
        ActivityController<SmartCurrency> main = Robolectric.buildActivity(SmartCurrency.class, next).setup();
        idle(200);
        return main;
    }

    /** Starts Intro from the launcher and follows it to SmartCurrency. */
    public static ActivityController<SmartCurrency> launch() {
        return follow(startIntro().get());
    }

    /** Launches and waits for the seeded currency table and the first refresh. */
    public static ActivityController<SmartCurrency> start() {
        return start(AppHarness::updated);
    }

    /** Launches and waits for the seeded currency table and the given condition. */
    public static ActivityController<SmartCurrency> start(BooleanSupplier until) {
        ActivityController<SmartCurrency> main = launch();
        // 123 rows means the currency table is fully seeded. Both parts must hold within 20 real
        // seconds, or the assertion fails.
        assertTrue(waitFor(() -> count(CurrencyUtils.queryAllCurrencies()) == 123 && until.getAsBoolean(), 20000));
        return main;
    }

    /** The first refresh from the stand-in server has stored its time. */
    public static boolean updated() {
        // "-" is only this check's default. Any stored time means a refresh has finished.
        return !prefs().getString("currency_updated", "-").equals("-");
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Counts and closes the cursor; -1 for none. */
    public static int count(Cursor c) {
        // A null cursor, as queryAllRates returns on failure, counts as -1 rather than throwing.
        if (c == null) return -1;
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** The converter row of the currency code. */
    public static CurrencyUnit row(String code) {
        // Searches CalculatorFragment's shared items list by its kind field and fails the test
        // when the code is absent.
        for (CurrencyUnit u : CalculatorFragment.items) if (code.equals(u.kind)) return u;
        throw new AssertionError(code);
    }

    /** Some thread is still inside the runnable's run(). */
    public static boolean running(Class<? extends Runnable> runnable) {
        // Checks every live thread's stack for a frame whose class name equals the runnable's name
        // exactly. Frames of inner or lambda classes carry other names and do not count.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) if (e.getClassName().equals(runnable.getName())) return true;
        }
        return false;
    }

    /** Taps the toolbar's navigation button. */
    public static void tapNavigation(Toolbar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Clicks every ImageButton child. The navigation button is expected to be the only
            // one.
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
    }
}
