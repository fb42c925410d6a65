package kr.teltevex.currency;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.android.controller.ActivityController;

/** Starts the rates stand-in server and the app the way Android does, from the launcher activity. */
public final class AppHarness {
    public static final int PORT = 8765;
    /** The data file the test server reads; tests may edit it. */
    public static final Path DATA = Paths.get("target/test-rates.txt");
    private static Process server;

    private AppHarness() {
    }

    public static synchronized void startServer() throws IOException, InterruptedException {
        if (server != null && server.isAlive()) return;
        Files.copy(Paths.get("stubs/rates-server/rates.txt"), DATA, StandardCopyOption.REPLACE_EXISTING);
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // Another test run's server may hold the port: wait until this run's own server listens.
        for (int i = 0; i < 300; i++) {
            Process started = new ProcessBuilder(java, "stubs/rates-server/RatesServer.java", "" + PORT,
                    DATA.toString()).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(started.getInputStream()));
            for (String l; (l = out.readLine()) != null; ) {
                if (l.startsWith("RatesServer listening")) {
                    server = started;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while worker threads run for real. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (System.nanoTime() < end) {
            idle(10);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts Intro from the launcher and follows it to SmartCurrency. */
    public static ActivityController<SmartCurrency> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("kr.teltevex.currency", "kr.teltevex.currency.Intro");
        ActivityController<Intro> intro = Robolectric.buildActivity(Intro.class, launcher).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = shadowOf(intro.get()).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("Intro did not open the main screen");
        ActivityController<SmartCurrency> main = Robolectric.buildActivity(SmartCurrency.class, next).setup();
        idle(200);
        return main;
    }
}
