/*
 * Runs the converter's main screen. onCreate reads shared preferences to settle orientation,
 * language, colour theme and keypad order. It then opens the currency and chart databases, and
 * only after that inflates the drawer layout with its two tabbed pages, toolbar, banner ad and
 * sound pool. Most theme and layout choices go into public static fields, so they stay set for the
 * process and other classes can read them without a reference to this activity. On first launch a
 * per-model width table decides whether the device counts as large and is forced into landscape,
 * and the result is stored so later launches skip the table. When the requested orientation does
 * not match the current configuration, orientationChanged can make onCreate return before any UI
 * is built, and it makes onStart, onResume and onDestroy skip their work.
 */
package kr.teltevex.currency;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.database.RateDatabase;

import java.util.Locale;

import listeners.ConsentErrorCallback;

import app.ui.SoundPlayer;
import app.ui.CalculatorFragment;
import app.ui.ChartPagerAdapter;
import app.ui.ConsentCallbacks;
import app.ui.AppUtils;
import app.ui.ClickActionListener;
import app.ui.EmptyHandler;
import app.ui.CurrencyDbHelper;
import app.ui.StartupDataHandler;
import app.ui.PageSyncCallback;
import app.ui.TabSyncListener;
import app.ui.DrawerToggleListener;
import app.ui.DialogClickListener;
import app.ui.DialogClickListener2;
import app.ui.BackPressCallback2;
import app.ui.AdLoadListener;
import app.ui.SoundLoadTask;
import app.ui.ActionRunnable;

import app.currency.CoordinateInput;
import app.currency.CurrencyRates;
import app.currency.LanguageHelper;

import app.currency2.CurrencyUtils;

import consent.ConsentOptions;

import privacy.ConsentController;

import app.task.TaskRunnable;

/**
 * Main activity of the currency converter.
 *
 * Hosts the navigation drawer, the tab layout with the ViewPager for the
 * currency and chart pages, the banner ad and the color themes.
 */

public class SmartCurrency extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Layouts for the two tab pages. Until onCreate runs the theme switch they hold the BROWN
     * pair; each theme case then replaces both with the pair for the chosen style.
     */
    public static int tab0Layout = R.layout.currency_tab0;
    public static int tab1Layout = R.layout.currency_tab1;

    /**
     * highlighted text current color
     */
    public static int highlightColor = 0xFFD0D0D0;
    /**
     * This divider drawable and the panel colours below are rewritten together by the theme switch
     * in onCreate. Every one of the seven cases sets all six values, so none of them carries over
     * from a previously applied theme.
     */
    public static int dividerRes = R.drawable.unit_divider;
    public static int rowColor = 0xFF256E29;
    public static int rowSelectedColor = 0xFFA5D6A7;
    public static int textColor = Color.BLACK;
    public static int zoneColor = 0xFF757575;

    /**
     * Index of the currency list layout. It starts at 0 and is parsed again from the
     * "currencylayout" preference on every onResume that is not skipped for a pending rotation.
     */
    public static int currencyLayout = 0;

    /**
     * Digit style index, re-read from the "digitkind" preference in onResume, with "0" as the
     * default when the key is missing.
     */
    public static int digitKind = 0;

    /**
     * force device dependent scale
     */
    private static final float LANDSCAPE_MIN_WIDTH = 170;
    /**
     * Size multiplier set in onCreate: 1.7 when sensorMode is on or the width exceeds
     * SENSOR_MIN_WIDTH, otherwise 1. Because it is static, it keeps the last computed value for as
     * long as the process lives.
     */
    public static float scale = 1;
    /**
     * Width read from the "devicewidth" preference. 0 means it has never been computed, which
     * makes onCreate run the per-model table; -1 marks a model that the table does not list.
     */
    public float deviceWidth = 0;
    /**
     * Used three ways in onCreate: a width above it turns sensorMode on for non-tablet models, it
     * widens the landscape test for sensor devices, and it selects the 1.7 scale. Example: a width
     * of 144 stays below 150, so sensorMode and the larger scale both stay off.
     */
    private static final float SENSOR_MIN_WIDTH = 150;
    /**
     * Static orientation flag, true when the activity asks for landscape. onCreate loads it from
     * "islandscape", the menu toggle flips and saves it, and updateTitle, updateBottomBar and
     * onPrepareOptionsMenu all branch on it.
     */
    public static boolean landscape = false;
    /**
     * Loaded from the stored "issensor30" preference, or computed from the model table on first
     * launch. It feeds both the landscape decision and the scale.
     */
    public boolean sensorMode = false;

    /**
     * Set true to enable vibrating effect
     */
    public static boolean vibrate = true;
    /**
     * Checked before each menu sound in onOptionsItemSelected. onStart reloads it from
     * "iseffectcurrency", which defaults to on.
     */
    public boolean effectEnabled = true;

    /**
     * True when the "keypadlayout" preference is "0". onCreate sets it before building the UI, and
     * onResume recreates the activity when the stored preference no longer matches it.
     */
    public static boolean keypadReversed = false;
    /**
     * Captured in onCreate right after setSupportActionBar. It is static so updateTitle can be
     * called without an activity reference; updateTitle does nothing while this is still null.
     */
    public static ActionBar actionBar;

    /**
     * Overflow Menu Instance for change title
     */
    public static Menu optionsMenu = null;

    /**
     * Instance to manage SharedPreference
     */
    public SharedPreferences prefs;
    /**
     * A single editor is shared by onCreate and the menu handlers. Each batch of puts is followed
     * by apply(), which commits in memory at once and writes to disk asynchronously.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Theme index 0 to 6 from "style_currency", which the night-mode swap can override. A value
     * outside that range matches no case of the theme switch and leaves the static theme fields as
     * they were.
     */
    public int currencyStyle = 0;

    /**
     * Value of "language_unit" at the time onCreate applied the locale. onResume compares the
     * current preference with it and recreates the activity when they differ.
     */
    public int languageUnit = 0;

    /**
     * Holds the two tabs added in onCreate. onKeyDown reads its selected position to decide
     * whether the back key should first cancel calculator input.
     */
    public TabLayout tabLayout;

    // Swipe views
    public ViewPager2 pager;

    /**
     * Drawer menu. This activity is registered as its item listener, so selections arrive in
     * onNavigationItemSelected.
     */
    public NavigationView navView;

    /**
     * Set when the stored orientation differs from the current configuration, or when the
     * first-launch check forces landscape. While it is true, onStart and onResume return early,
     * and onDestroy keeps the databases open and the sounds loaded.
     */
    public boolean orientationChanged = false;

    /**
     * Launch counter from "smartcount". It is incremented only when onCreate runs without saved
     * state. The startup rate refresh needs it above 1, and the consent update needs at least 2.
     */
    public int launchCount = 0;

    /**
     * Theme style resource plus the colours applied to the tab bar, the accent, the navigation bar
     * and the bottom bar. The theme switch in onCreate overwrites them all, except statusColor,
     * which the BROWN case leaves untouched; it is only read for non-BROWN themes.
     */
    public static int themeRes = R.style.MyTheme_BROWN_d;
    public static int statusColor = 0xFF000000;
    public static int tabBarColor = 0xFF101010;
    public static int accentColor = 0xFF704F43;
    public static int selectedRes = R.drawable.unit_selected;
    public static int lightColor = 0xFFF57C00;
    public static int greyColor = 0xFFD0D0D0;

    /**
     * Preference indices set per theme next to the colours. The BLUE, GREEN, RED and PURPLE cases
     * all use styleIndex 4 and colorIndex 0.
     */
    public static int styleIndex = 1;
    public static int colorIndex = 0;

    public final boolean enabled = true;
    public boolean initialized = false;

    /**
     * Built with this activity when the field is initialised. onCreate attaches a SoundPool to it,
     * and onDestroy posts its release unless the activity is being recreated.
     */
    public final SoundPlayer soundPlayer = new SoundPlayer(this);

    /**
     * In landscape this banner comes from the layout; in portrait it is created in code. onPause,
     * onResume and onDestroy forward to it only when it is non-null.
     */
    public AdView adView = null;
    // Nothing sets these, so the drawer listener leaves the overlay alone.
    public View overlayView = null;
    public static boolean useDrawerFade = false;

    // set true only when reopen screen
    public boolean recreating = false;
    // the rating dialog is shown at most once per activity
    public boolean rateDialogShown = false;

    /**
     * Writes the exchange summary and pair name from CurrencyRates into the action bar. In
     * landscape both go on one title line separated by two spaces and the subtitle is cleared; in
     * portrait the pair is the title and the summary is the subtitle. It returns without effect
     * before onCreate has captured the action bar.
     */
    public static void updateTitle() {
        if (actionBar == null)
            return;

        if (landscape) {
            actionBar.setTitle(CurrencyRates.summaryText + "  " + CurrencyRates.pairName);
            actionBar.setSubtitle(null);
        } else {
            actionBar.setTitle(CurrencyRates.pairName);
            actionBar.setSubtitle(CurrencyRates.summaryText);
        }
    }

    /**
     * It calculates adview height and it specifies to scode bar according to adview
     */
    public final void updateBottomBar(boolean adFailed) {
        // Sizes the bottom bar to the banner height, colours it by theme, and when offline or
        // after a failed load gives it an image background. In landscape it uses the smart banner
        // height in pixels, but a result of 20 or less falls back to 50 dp, or 55 dp on large and
        // extra-large screens, multiplied by density. Example: density 3 on a normal screen gives
        // 150 px. Portrait uses the adaptive size from AppUtils.getAdSize.
        int adHeight;

        if (landscape) {
            AdSize adSize = AdSize.SMART_BANNER;
            adHeight = adSize.getHeightInPixels(this);
            if (adHeight <= 20) {
                float dx = (getResources().getDisplayMetrics().density);
                boolean large = (getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
                boolean xlarge = (getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

                if (!large && !xlarge)
                    adHeight = (int) (50 * dx);
                else
                    adHeight = (int) (55 * dx);
            }
        } else {
            AdSize adSize = AppUtils.getAdSize(this);
            adHeight = adSize.getHeightInPixels(this);
        }

        // set the ratio of the ad bar on current devices.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight);
        LinearLayout bottomBar = findViewById(R.id.st_bottom);

        if (bottomBar != null)
            bottomBar.setLayoutParams(p);

        // change ad bar background color
        switch (themeRes) {
            // Only the six UNIT themes get a colour here. The BROWN theme falls to the default
            // branch, and the bar keeps whatever background it already has.
            case R.style.MyTheme_UNIT_BLACK_d:
                bottomBar.setBackgroundColor(0xFF323232);
                break;
            case R.style.MyTheme_UNIT_GREY_d:
                bottomBar.setBackgroundColor(0xFF757575);
                break;
            case R.style.MyTheme_UNIT_BLUE_d:
                bottomBar.setBackgroundColor(0xFF42A5F5);
                break;
            case R.style.MyTheme_UNIT_GREEN_d:
                bottomBar.setBackgroundColor(0xFF48A84C);
                break;
            case R.style.MyTheme_UNIT_RED_d:
                bottomBar.setBackgroundColor(0xFFED3E36);
                break;
            case R.style.MyTheme_UNIT_PURPLE_d:
                bottomBar.setBackgroundColor(0xFFA537B6);
                break;
            default:
                break;
        }

        // With a network and no failed ad load, the bar stays a plain color behind the ad.
        // Otherwise an image background replaces it below.
        if (AppUtils.isNetworkAvailable(this) && !adFailed)
            return;

        // Converts the pixel height back to dp to choose between the short and tall landscape
        // images. Example: 150 px at density 3 is 50 dp, which is not below 50, so the 50 image is
        // used; 96 px at density 3 is 32 dp, so the 32 image is used.
        int adBarHeight = (int) (adHeight
                / getResources().getDisplayMetrics().density);

        // Ads is blocked and show advertising bar delivered by the app.
        if (themeRes == R.style.MyTheme_UNIT_BLACK_d || themeRes == R.style.MyTheme_UNIT_GREY_d) {
            // The BLACK and GREY themes use the _b images. Every other theme, BROWN included,
            // takes the else branch and uses the _w images.
            if (landscape) {
                bottomBar.setBackgroundResource(adBarHeight < 50 ? R.drawable.st_land32_b : R.drawable.st_land50_b);
            } else {
                // In portrait the choice follows the screen size class: large and extra-large
                // screens, which compare at or above SCREENLAYOUT_SIZE_LARGE, get the 50 image,
                // and small and normal screens get the 60 image.
                bottomBar.setBackgroundResource((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        ? R.drawable.st_port50_b : R.drawable.st_port60_b);
            }
        } else {
            // use light colored image background
            if (landscape) {
                bottomBar.setBackgroundResource(adBarHeight < 50 ? R.drawable.st_land32_w : R.drawable.st_land50_w);
            } else {
                bottomBar.setBackgroundResource((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        ? R.drawable.st_port50_w : R.drawable.st_port60_w);
            }
        }

        // set the ad bar clickable
        if (AppUtils.isNetworkAvailable(this) && adFailed) {
            // The bar is made clickable only when online and the ad failed to load.
            bottomBar.setOnClickListener(new ClickActionListener(this, 2));
        }
    }

    /**
     * On API 29 and later, looks for a display cutout through both the root insets and the
     * display, and changes nothing when neither reports one. With a cutout, in portrait and with
     * no rotation pending, the status bar is shown again. API 31 and later use the insets
     * controller; older versions clear the fullscreen flag.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowInsets inset = getWindow().getDecorView().getRootWindowInsets();

            DisplayCutout cutout = getWindowManager().getDefaultDisplay().getCutout();
            if (inset == null || (inset.getDisplayCutout() == null && cutout == null))
                return;

            if (!landscape && !orientationChanged) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    WindowInsetsController bars = getWindow().getInsetsController();
                    if (bars != null)
                        bars.show(WindowInsets.Type.statusBars());
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    /**
     * Initializing to show main view with landscape or portrait mode
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // start main activity
        super.onCreate(savedInstanceState);
        // Preferences are opened first because almost every later step, from orientation to theme
        // and language, is decided from stored values before setContentView.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        landscape = prefs.getBoolean("islandscape", false);
        Configuration cfg = getResources().getConfiguration();
        // Configuration.orientation is 1 for portrait and 2 for landscape. An odd value here
        // therefore means the device is in portrait while landscape is stored, so the landscape
        // request below changes the orientation.
        if (landscape) {
            // set screen orientation
            if (cfg.orientation %2 == 1) {
                // the screen mode was changed by user.
                orientationChanged = true;
            }

            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            landscape = true;
        } else {
            // Mirror of the check above. An even value, which covers landscape (2) and undefined
            // (0), means the configuration is not portrait while portrait is stored.
            if (cfg.orientation %2 == 0) {
                // the screen mode was changed by user.
                orientationChanged = true;
            }

            // set screen orientation
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The stored values let later launches skip the model table. The width is kept as a string
        // and parsed back with Float.parseFloat.
        sensorMode = prefs.getBoolean("issensor30", false);
        deviceWidth = Float.parseFloat(prefs.getString("devicewidth", "0"));

        // The table runs only while the stored width is still 0. Unknown models get -1, which is
        // also saved, so they skip the table on later launches as well.
        if (deviceWidth == 0) {
            // save the device width dp
            switch (Build.MODEL) {
                // Each case maps an exact Build.MODEL string to a fixed width. The width is then
                // compared with SENSOR_MIN_WIDTH (150) and LANDSCAPE_MIN_WIDTH (170). Matching is
                // case-sensitive, so any spelling not listed here falls through to the default.
                case "SM-X900":
                case "SM-X906":
                    // At 314.5 this is far above 170, so these models are switched to landscape
                    // below even though their SM-X prefix keeps sensorMode off.
                    deviceWidth = 314.5f;
                    break;
                case "SM-X800":
                case "SM-X806":
                case "SM-T970":
                case "SM-T976B":
                case "SM-T975":
                case "SM-T733":
                case "SM-T730":
                case "SM-T736B":
                    deviceWidth = 266f;
                    break;
                case "SM-T870":
                case "SM-T875":
                case "SM-T876B":
                case "SM-X700":
                case "SM-X706":
                    deviceWidth = 237f;
                    break;
                case "F-04H":
                case "SM-T720":
                case "SM-T725":
                case "SM-T860":
                case "SM-T865":
                case "SM-T837T":
                case "SM-T590":
                case "SM-T595":
                case "SM-T595N":
                case "SM-X200":
                case "SM-X205":
                    deviceWidth = 226f;
                    break;
                case "SM-T500":
                case "SM-T505":
                case "SM-P610":
                case "SM-P615":
                case "SM-P613":
                case "SM-P619":
                    deviceWidth = 225.3f;
                    break;
                case "Nexus 10":
                    deviceWidth = 216.8f;
                    break;
                case "SM-T510":
                case "SM-T515":
                case "SM-T515N":
                case "SM-T580":
                case "SM-T585":
                case "SM-P585":
                case "SM-P585N0":
                case "LM-T600":
                    deviceWidth = 217.5f;
                    break;
                case "SM-T820":
                case "SM-T825":
                case "SM-T825N0":
                    deviceWidth = 196.5f;
                    break;
                case "SM-T220":
                case "SM-T225":
                    deviceWidth = 189;
                    break;
                case "SM-T307U":
                    deviceWidth = 180.8f;
                    break;
                case "SM-P200":
                case "SM-P205":
                    deviceWidth = 172.2f;
                    break;
                case "SM-T395":
                case "SM-T380":
                case "SM-T290":
                case "SM-T295":
                case "SM-T375S":
                case "SM-T377T":
                case "SAMSUNG-SM-T377A":
                    // Widths of 172 and above clear the 170 landscape threshold. A model with an
                    // SM-T or SM-P prefix is therefore put into landscape by width alone, although
                    // its prefix keeps sensorMode false.
                    deviceWidth = 172;
                    break;
                case "SM-G988N":
                case "SM-G988B":
                case "SM-G988U":
                case "SM-G988U1":
                case "SM-G988W":
                    // Every phone width in the table lies between about 94 and 148, below 150.
                    // Listed phones therefore get neither sensorMode from their width nor forced
                    // landscape.
                    deviceWidth = 144;
                    break;
                case "SM-S938N":
                case "SM-S938B":
                case "SM-S938U":
                case "SM-S938U1":
                case "SM-S938W":
                    deviceWidth = 144.5f;
                    break;
                case "SM-N986N":
                case "SM-N986B":
                case "SM-N986U":
                case "SM-N986U1":
                case "SM-N986W":
                case "SM-N985F":
                    deviceWidth = 144.6f;
                    break;
                case "motorola razr plus 2023":
                    deviceWidth = 147f;
                    break;
                case "SM-G998N":
                case "SM-G998B":
                case "SM-G998U":
                case "SM-G998U1":
                case "SM-G998W":
                    deviceWidth = 143.9f;
                    break;
                case "SM-S928N":
                case "SM-S928B":
                case "SM-S928U":
                case "SM-S928U1":
                case "SM-S928W":
                    deviceWidth = 142f;
                    break;
                case "SM-S916N":
                case "SM-S916U":
                case "SM-S918N":
                case "SM-S918B":
                case "SM-S918U":
                case "SM-S918W":
                case "SM-S908N":
                case "SM-S908B":
                case "SM-S908U":
                case "SM-S908U1":
                case "SM-S908W":
                case "SM-S908E":
                    deviceWidth = 142.5f;
                    break;
                case "SM-N976N":
                case "SM-N976U":
                case "SC-01M":
                case "SM-N976B":
                case "SM-N975F":
                case "SM-N975U":
                case "SM-N975U1":
                case "SM-N975W":
                case "SM-N975C":
                case "SM-N9750":
                    deviceWidth = 140.5f;
                    break;
                case "Pixel 9 Pro XL":
                    deviceWidth = 147.7f;
                    break;
                case "LM-G900N":
                case "LM-Q730":
                case "motorola edge 5G UW (2021)":
                    deviceWidth = 144.5f;
                    break;
                case "SM-G986N":
                case "SM-G986B":
                case "SM-G986U":
                case "SM-G986U1":
                case "SM-G986W":
                case "SM-G985F":
                case "SM-G985B":
                case "SM-S926N":
                case "SM-S926B":
                case "SM-S926U":
                case "SM-S926U1":
                    deviceWidth = 141f;
                    break;
                case "Pixel 7 Pro":
                    deviceWidth = 140f;
                    break;
                case "SM-G977N":
                case "SM-G977B":
                case "SM-G977U":
                    deviceWidth = 137.3f;
                    break;
                case "SM-F700N":
                case "SM-F707N":
                    deviceWidth = 135.3f;
                    break;
                case "SM-F711N":
                case "SM-F711B":
                    deviceWidth = 143.1f;
                    break;
                case "moto g(100)":
                    deviceWidth = 142;
                    break;
                case "SM-G996N":
                case "SM-G996B":
                case "SM-G996U1":
                case "SM-G996W":
                    deviceWidth = 140.4f;
                    break;
                case "SM-N981N":
                case "SM-N981B":
                case "SM-N980F":
                case "SM-N770F":
                    deviceWidth = 139.9f;
                    break;
                case "SM-A705FN":
                case "SM-A705MN":
                case "SM-A715F":
                case "SM-A725F":
                case "SM-A736B":
                case "SM-M515F":
                case "SM-M546B":
                case "SM-M625F":
                case "SM-A805F":
                case "SM-A908N":
                case "SM-A055F":
                    deviceWidth = 139.4f;
                    break;
                case "moto g power (2021)":
                case "moto g82 5G":
                    deviceWidth = 138;
                    break;
                case "Redmi Note 9S":
                case "Redmi Note 9 Pro":
                case "Redmi Note 9 Pro Max":
                    deviceWidth = 139.3f;
                    break;
                case "Redmi Note 8 Pro":
                    deviceWidth = 135;
                    break;
                case "SM-A135F":
                case "SM-A235F":
                case "SM-A145F":
                case "SM-A137F":
                    deviceWidth = 138;
                    break;
                case "SM-S906N":
                case "SM-S906U":
                case "SM-S906B":
                case "SM-S906W":
                case "SM-A346E":
                case "SM-A356E":
                    deviceWidth = 136.9f;
                    break;
                case "SM-G781N":
                case "SM-G781B":
                case "SM-G781U":
                case "SM-G781V":
                case "SM-G781W":
                case "SM-G780F":
                case "SM-G780G":
                case "SM-G7810":
                    deviceWidth = 134.6f;
                    break;
                case "SM-A515F":
                case "SM-A515W":
                case "SM-A516U":
                case "SM-M317F":
                case "SM-A525F":
                case "SM-A526U":
                case "SM-A526W":
                case "SM-A526B":
                case "SM-A528B":
                case "SM-A528N":
                case "SM-A536E":
                case "SM-S536DL":
                case "SM-A536B":
                    deviceWidth = 135.4f;
                    break;
                case "SM-A155F":
                case "SM-A256N":
                case "SM-A256B":
                    deviceWidth = 137.5f;
                    break;
                case "LM-K410":
                case "LM-K510":
                case "SM-A326B":
                case "SM-A326U":
                case "SM-A325F":
                case "SM-A325M":
                case "SM-A217N":
                case "SM-A217F":
                case "SM-A217M":
                case "SM-A215U":
                case "SM-A215U1":
                case "SM-A136B":
                case "SM-A125F":
                case "SM-A125U":
                case "SM-A125M":
                case "SM-A127F":
                case "SM-A022F":
                case "SM-A025U1":
                case "SM-A025G":
                case "SM-A025F":
                case "SM-A025M":
                case "SM-A032F":
                case "SM-A035M":
                case "SM-A037F":
                case "SM-A037M":
                case "SM-A045F":
                case "SM-A047F":
                case "SM-A042F":
                case "SM-F127G":
                case "SM-M127G":
                case "SM-M127F":
                    deviceWidth = 136;
                    break;
                case "moto g(30)":
                case "moto e32(s)":
                    deviceWidth = 135.5f;
                    break;
                case "moto g pure":
                case "moto g 5G (2022)":
                case "moto g play (XT2093DL)":
                case "moto e(7) plus":
                    deviceWidth = 135.5f;
                    break;
                case "SM-A207F":
                case "SM-A207M":
                case "LYA-L29":
                case "LM-V500N":
                case "LM-V500V":
                case "LM-V409V":
                case "LM-V405":
                    deviceWidth = 135;
                    break;
                case "SM-G975N":
                case "SM-G975F":
                case "SM-G975U":
                case "SC-04L":
                case "SM-G975W":
                    deviceWidth = 132.8f;
                    break;
                case "SM-N960N":
                case "SM-N960F":
                case "SM-N9600":
                case "SM-N960U":
                case "SM-N960U1":
                case "SM-N960W":
                    deviceWidth = 137.3f;
                    break;
                case "SM-A315N":
                case "SM-A315F":
                case "SM-A315G":
                case "SM-A336M":
                case "SM-A336B":
                case "SM-G990U":
                    deviceWidth = 135.1f;
                    break;
                case "SM-A505F":
                case "SM-A505FM":
                case "SM-A505FN":
                case "SM-A505G":
                case "SM-A505GT":
                case "SM-A505U":
                case "SM-S506DL":
                case "SM-A507FN":
                case "SM-A546U":
                case "SM-A546B":
                case "SM-A546E":
                case "SM-S711U":
                case "SM-A305N":
                case "SM-A305F":
                case "SM-A305G":
                case "SM-A305GT":
                case "SM-A305YN":
                case "SM-M215F":
                case "SM-M305F":
                case "SM-M307F":
                case "SM-M315F":
                case "SM-M107F":
                case "SM-M115F":
                case "SM-M115M":
                case "SM-A115F":
                case "SM-A115M":
                case "SM-A307G":
                case "SM-A307GN":
                case "SM-A307GT":
                case "SM-A307FN":
                case "SC-02M":
                case "SM-A205F":
                case "SM-A205G":
                case "SM-A205U":
                case "SM-A205U1":
                case "SM-A205W":
                case "SM-A205YN":
                case "SM-S205DL":
                    deviceWidth = 132.7f;
                    break;
                case "SM-A225F":
                case "SM-A225M":
                    deviceWidth = 133.5f;
                    break;
                case "moto z4":
                case "motorola one zoom":
                    deviceWidth = 138;
                    break;
                case "moto g power":
                case "moto g power (XT2041DL)":
                case "moto g stylus":
                    deviceWidth = 138;
                    break;
                case "Pixel 4 XL":
                    deviceWidth = 136.5f;
                    break;
                case "Pixel 3 XL":
                    deviceWidth = 127f;
                    break;
                case "motorola one action":
                    deviceWidth = 132.5f;
                    break;
                case "SM-N950N":
                case "SM-N950F":
                case "SC-01K":
                case "SM-N950U":
                case "SM-N950U1":
                case "SM-N950W":
                case "SM-N9500":
                    deviceWidth = 136;
                    break;
                case "Redmi Note 7":
                case "Redmi Note 7S":
                case "Redmi Note 8":
                case "Redmi Note 8T":
                    deviceWidth = 130f;
                    break;
                case "SM-N971N":
                case "SM-N970F":
                case "SM-N970U1":
                case "SM-N970W":
                    deviceWidth = 132f;
                    break;
                case "SM-M205F":
                case "SM-M205FN":
                case "SM-M205G":
                case "SM-G715FN":
                    deviceWidth = 137;
                    break;
                case "SM-A920F":
                case "SM-G885S":
                    deviceWidth = 136;
                    break;
                case "ONEPLUS A6003":
                case "ONEPLUS A6000":
                    deviceWidth = 132;
                    break;
                case "LM-X625N":
                    deviceWidth = 128.5f;
                    break;
                case "Redmi 8":
                case "Redmi 8A":
                case "Redmi 8A Dual":
                    deviceWidth = 129;
                    break;
                case "SM-G981N":
                case "SM-G980F":
                case "SM-G981B":
                case "SM-G981U1":
                    deviceWidth = 130.5f;
                    break;
                case "SM-G965N":
                case "SC-03K":
                case "SM-G965F":
                case "SM-G965U":
                case "SM-G965U1":
                case "SM-G965W":
                case "SM-G9650":
                    deviceWidth = 133.8f;
                    break;
                case "SM-G955N":
                case "SC-03J":
                case "SM-G955F":
                case "SM-G955U":
                case "SM-G955U1":
                case "SM-G955W":
                case "SM-G9550":
                    deviceWidth = 132.5f;
                    break;
                case "SM-G991N":
                case "SM-G991B":
                case "SM-G991U":
                case "SM-G991U1":
                case "SM-G991W":
                    deviceWidth = 131;
                    break;
                case "SM-S921U":
                case "SM-S921W":
                    deviceWidth = 128.5f;
                    break;
                case "Pixel 8":
                    deviceWidth = 129;
                    break;
                case "Pixel 4a (5G)":
                case "Pixel 4a":
                    deviceWidth = 128.5f;
                    break;
                case "LM-G810":
                    deviceWidth = 128;
                    break;
                case "LM-Q720":
                case "LGL722DL":
                    deviceWidth = 132.5f;
                    break;
                case "moto g(7) plus":
                case "moto g(7) power":
                case "moto e":
                case "SM-A105FN":
                case "SM-A105G":
                case "SM-A105M":
                case "SM-A107F":
                case "SM-A107M":
                case "SM-M105G":
                case "SM-M105F":
                case "SM-M017F":
                    deviceWidth = 128;
                    break;
                case "POCOPHONE F1":
                    deviceWidth = 126.9f;
                    break;
                case "SM-G973N":
                case "SM-G973C":
                case "SM-G973F":
                case "SM-G973U":
                case "SM-G973U1":
                case "SM-G973W":
                    deviceWidth = 125.5f;
                    break;
                case "SM-A415F":
                case "SCV48":
                case "Pixel 8a":
                    deviceWidth = 127f;
                    break;
                case "SM-S911N":
                case "SM-S911U":
                case "SM-S901U":
                case "SM-S901U1":
                case "SM-S901B":
                case "SM-S901W":
                    deviceWidth = 128.5f;
                    break;
                case "LM-G710N":
                    deviceWidth = 132.5f;
                    break;
                case "LM-G821V":
                case "LM-G820N":
                case "LM-Q925L":
                    deviceWidth = 126f;
                    break;
                case "Pixel 6a":
                    deviceWidth = 127f;
                    break;
                case "moto e(6) plus":
                    deviceWidth = 125.5f;
                    break;
                case "706SH":
                case "SH-03K":
                    deviceWidth = 123.2f;
                    break;
                case "LM-V350N":
                case "Pixel 2 XL":
                case "SO-01L":
                    deviceWidth = 130f;
                    break;
                case "LGM-V300L":
                case "LGM-V300K":
                case "LGM-V300S":
                case "LG-H930":
                case "VS996":
                case "LG-H932":
                    deviceWidth = 128;
                    break;
                case "Pixel 5":
                    deviceWidth = 124f;
                    break;
                case "SM-A730F":
                case "SM-A750F":
                case "SM-A750FN":
                case "SM-A750G":
                case "SM-A750GN":
                case "SM-A750N":
                case "SM-A605FN":
                case "SM-A605G":
                case "SM-A605GN":
                    deviceWidth = 130.1f;
                    break;
                case "moto z3":
                case "Pixel 3a XL":
                    deviceWidth = 136.8f;
                    break;
                case "SM-J810Y":
                case "SM-J810F":
                case "SM-J810G":
                case "SM-J610F":
                case "SM-J610FN":
                case "SM-J610G":
                case "SM-J410F":
                case "SM-J410G":
                case "SM-J415F":
                case "SM-J415G":
                case "SM-J415N":
                    deviceWidth = 124.0f;
                    break;
                case "moto e5 plus":
                    deviceWidth = 128.5f;
                    break;
                case "SM-A405FN":
                    deviceWidth = 121.2f;
                    break;
                case "moto g(6) plus":
                case "motorola one":
                    deviceWidth = 119f;
                    break;
                case "RNE-L21":
                    deviceWidth = 127.5f;
                    break;
                case "SO-04K":
                    deviceWidth = 120.5f;
                    break;
                case "ANE-LX1":
                case "ANE-LX2J":
                case "ANE-LX3":
                    deviceWidth = 119.5f;
                    break;
                case "SM-G970N":
                case "SM-G970F":
                case "SM-G970U":
                case "SM-G970U1":
                case "SM-G970X":
                    deviceWidth = 116.9f;
                    break;
                case "SM-G960N":
                case "SC-02K":
                case "SM-G960F":
                case "SM-G960U":
                case "SM-G960U1":
                case "SM-G960W":
                case "SM-G9600":
                case "SM-G950N":
                case "SC-02J":
                case "SCV36":
                case "SM-G950F":
                case "SM-G950U":
                case "SM-G950U1":
                case "SM-G950W":
                case "SM-G892A":
                case "SM-G892U":
                    deviceWidth = 123.2f;
                    break;
                case "SM-A102U":
                case "SM-A202F":
                    deviceWidth = 120f;
                    break;
                case "SM-N930S":
                case "SM-N930F":
                case "SM-N935S":
                case "SM-N935L":
                    deviceWidth = 125.5f;
                    break;
                case "SM-G928S":
                case "SM-G928F":
                case "SAMSUNG-SM-G928A":
                case "SM-G928P":
                case "SM-G928V":
                case "SM-G928C":
                case "SM-G928G":
                case "SM-G928T":
                case "SM-G9280":
                case "SM-G9287":
                    deviceWidth = 125.4f;
                    break;
                case "LGM-G600S":
                case "LGM-G600L":
                case "LG-H870":
                case "LG-H870DS":
                case "LG-H871":
                    deviceWidth = 120.2f;
                    break;
                case "LG-F800S":
                case "LG-F800K":
                case "LG-F800L":
                case "VS995":
                case "LG-LS997":
                case "LG-H990":
                    deviceWidth = 117.5f;
                    break;
                case "LM-X420":
                    deviceWidth = 121.5f;
                    break;
                case "moto e5":
                    deviceWidth = 118;
                    break;
                case "moto g(6)":
                case "moto g(6) (XT1925DL)":
                case "moto g(6) play":
                case "moto g(7) play":
                case "SO-03K":
                case "H8216":
                    deviceWidth = 118;
                    break;
                case "SM-A810S":
                case "SM-A720F":
                case "SM-C7000":
                case "SM-G615F":
                    deviceWidth = 117f;
                    break;
                case "SM-A015F":
                case "SM-A015G":
                case "SM-A015M":
                case "SM-A015T1":
                case "SM-S111DL":
                case "LM-K300":
                    deviceWidth = 116f;
                    break;
                case "LGL84VL":
                case "LG-TP450":
                case "LGMP450":
                case "LG-M430":
                case "LG-K535":
                case "LG-K550":
                case "LGMS550":
                case "LG-K520":
                case "LG-LS777":
                    deviceWidth = 117;
                    break;
                case "Pixel 3a":
                    deviceWidth = 120f;
                    break;
                case "SM-A530N":
                case "SM-A530F":
                case "SM-A600N":
                case "SM-A600F":
                case "SM-A600FN":
                case "SM-A600G":
                case "SM-J600FN":
                case "SM-J600F":
                case "SM-J600G":
                    deviceWidth = 119.3f;
                    break;
                case "SM-G935S":
                case "SM-G935K":
                case "SM-G935L":
                case "SC-02H":
                case "SAMSUNG-SM-G935A":
                case "SM-G935F":
                case "SM-G935P":
                case "SM-G935T":
                case "SM-G935U":
                case "SM-G935V":
                case "SM-G935W8":
                case "SM-G9350":
                    deviceWidth = 121.5f;
                    break;
                case "LG-M700":
                case "LG-M703":
                case "LGM-X600S":
                case "LGM-X600K":
                case "L-03K":
                case "LM-Q610(FGN)":
                case "SHV43":
                case "SH-01L":
                    deviceWidth = 117;
                    break;
                case "Pixel XL":
                    deviceWidth = 113f;
                    break;
                case "Pixel 3":
                    deviceWidth = 117;
                    break;
                case "XT1650":
                    deviceWidth = 120f;
                    break;
                case "SM-A530W":
                    deviceWidth = 113;
                    break;
                case "SM-G610S":
                case "SM-G610K":
                case "SM-G610L":
                case "SM-G610F":
                case "SM-G610M":
                case "SM-G6100":
                case "SM-G611F":
                case "SM-G611MT":
                    deviceWidth = 121.3f;
                    break;
                case "Moto G (4)":
                case "Moto G (4) Plus":
                case "Moto G (5S) Plus":
                case "SO-04J":
                case "HTC Desire 830 dual sim":
                case "F-01J":
                    deviceWidth = 112;
                    break;
                case "SM-J701F":
                case "SM-J701M":
                case "SM-J710K":
                case "SM-J710F":
                case "SM-J710FN":
                case "SM-J710GN":
                case "SM-J710MN":
                case "SM-J720F":
                    deviceWidth = 121.6f;
                    break;
                case "SM-S727VL":
                case "SM-J727S":
                case "SM-J727T":
                case "SM-J727T1":
                case "SAMSUNG-SM-J727A":
                case "SM-J727U":
                case "SM-J727V":
                    deviceWidth = 121.6f;
                    break;
                case "SM-J737P":
                case "SM-J737T":
                case "SM-J737T1":
                case "SM-J737U":
                case "SM-J737V":
                case "SM-J737R4":
                case "SM-S767VL":
                case "SM-J400F":
                case "SM-J400M":
                case "SM-J730F":
                case "SM-J730G":
                case "SM-J730GM":
                case "SM-J730K":
                case "SM-C710F":
                case "SM-C7108":
                    deviceWidth = 121.6f;
                    break;
                case "LG-K240":
                case "LG-M320":
                case "LG-M320G":
                case "LG-M327":
                case "LG-SP320":
                case "LM-X510K":
                case "LM-X510L":
                case "Moto E (4) Plus":
                    deviceWidth = 113;
                    break;
                case "ASUS_X00ID":
                    deviceWidth = 121f;
                    break;
                case "605SH":
                    deviceWidth = 110f;
                    break;
                case "LG-F700S":
                case "LG-F700K":
                case "LG-F700L":
                case "LG-H820":
                case "LG-H831":
                case "LG-H840":
                case "LG-H850":
                case "LG-H860":
                case "VS987":
                case "LGLS992":
                case "LGUS992":
                case "SH-03J":
                case "SH-04H":
                    deviceWidth = 109.2f;
                    break;
                case "SM-G525F":
                    deviceWidth = 112;
                    break;
                case "LG-M250":
                case "LGMP260":
                case "LG-TP260":
                case "LM-X320":
                case "LM-X410.FGN":
                case "LM-X410L":
                case "LGM-X401S":
                case "LG-F750K":
                case "LGLS755":
                case "LG-K210":
                case "LG-K220":
                    deviceWidth = 109.2f;
                    break;
                case "SM-A520S":
                case "SM-A520K":
                case "SM-A520L":
                case "SM-A520F":
                case "SM-A520W":
                case "SM-A520X":
                case "SM-C5000":
                case "SM-C5010":
                    deviceWidth = 115.2f;
                    break;
                case "Nexus 5X":
                    deviceWidth = 107.7f;
                    break;
                case "SO-01J":
                case "SOV34":
                case "F8332":
                case "SO-03J":
                case "SOV35":
                case "SO-01K":
                case "H3113":
                case "H4113":
                    deviceWidth = 107.5f;
                    break;
                case "Moto G (5) Plus":
                case "Moto G (5S)":
                case "moto x4":
                    deviceWidth = 114;
                    break;
                case "moto e5 play":
                case "moto e5 cruise":
                    deviceWidth = 106.4f;
                    break;
                case "701SH":
                    deviceWidth = 111.5f;
                    break;
                case "SM-J510S":
                case "SM-J510L":
                case "SM-J510F":
                case "SM-J510FN":
                case "SM-J510FQ":
                case "SM-J510GN":
                case "SM-J510MN":
                case "SM-J5108":
                case "SM-J530L":
                case "SM-J530F":
                case "SM-J530FM":
                case "SM-J530G":
                case "SM-J530S":
                case "SM-J530Y":
                    deviceWidth = 115;
                    break;
                case "SM-G930S":
                case "SM-G930K":
                case "SM-G930L":
                case "SAMSUNG-SM-G930A":
                case "SM-G930F":
                case "SM-G930R4":
                case "SM-G930T":
                case "SM-G930T1":
                case "SM-G930U":
                case "SM-G930V":
                case "SM-G930VL":
                case "SM-G930P":
                case "SM-G930W8":
                case "SM-G9300":
                case "SAMSUNG-SM-G891A":
                case "SM-G920S":
                case "SM-G920K":
                case "SM-G920L":
                case "SM-G920":
                case "SC-05G":
                case "SAMSUNG-SM-G920A":
                case "SM-G920F":
                case "SM-G920I":
                case "SM-G920R4":
                case "SM-G920T":
                case "SM-G920T1":
                case "SM-G920V":
                case "SM-G920P":
                case "SM-G920W8":
                case "SM-G9200":
                case "SM-G9208":
                case "SAMSUNG-SM-G890A":
                case "SM-S907VL":
                    deviceWidth = 112.7f;
                    break;
                case "SM-G925S":
                case "SM-G925K":
                case "SCV31":
                case "SAMSUNG-SM-G925A":
                case "SM-G925F":
                case "SM-G925I":
                case "SM-G925P":
                case "SM-G925T":
                case "SM-G925W8":
                case "SM-G9250":
                    deviceWidth = 112.7f;
                    break;
                case "SM-G900S":
                case "SM-G900K":
                case "SM-G900L":
                case "SC-04F":
                case "SCL23":
                case "SM-G900":
                case "SAMSUNG-SM-G900A":
                case "SM-G900F":
                case "SM-G900FD":
                case "SM-G900FQ":
                case "SM-G900H":
                case "SM-G900I":
                case "SM-G900M":
                case "SM-G900MD":
                case "SM-G900P":
                case "SM-G900R4":
                case "SM-G900R6":
                case "SM-G900V":
                case "SM-G900T":
                case "SM-G900T1":
                case "SM-G900T3":
                case "SM-G900W8":
                case "SM-G900X":
                case "SM-G9008V":
                case "SM-G9009W":
                case "SC-02G":
                case "SAMSUNG-SM-G870A":
                case "SM-G870W":
                case "SM-G870F":
                case "SM-G860P":
                case "SM-G901F":
                case "SM-G903F":
                case "SM-G903M":
                case "SM-S903VL":
                case "SM-G903W":
                case "SM-G9006V":
                    deviceWidth = 112.9f;
                    break;
                case "Nexus 5":
                    deviceWidth = 102.4f;
                    break;
                case "Pixel":
                case "Pixel 2":
                    deviceWidth = 102.4f;
                    break;
                case "Moto G (5)":
                    deviceWidth = 110.5f;
                    break;
                case "SM-J210F":
                case "SAMSUNG-SM-J327A":
                case "SM-J327P":
                case "SM-J327T":
                case "SM-J327T1":
                case "SM-J327V":
                case "SM-J327VPP":
                case "SM-J327W":
                case "SAMSUNG-SM-J321AZ":
                case "SM-G390F":
                case "SM-S320VL":
                case "SM-S337TL":
                case "SM-S367VL":
                case "SM-J330N":
                case "SM-J330G":
                case "SM-J330F":
                case "SM-J330FN":
                case "SM-J337T":
                case "SM-J337U":
                case "SM-S327VL":
                    deviceWidth = 110.7f;
                    break;
                case "SM-G5510":
                case "SM-G5528":
                case "SM-G5520":
                case "SM-G570F":
                case "SM-G570M":
                    deviceWidth = 110.1f;
                    break;
                case "LG-K200":
                case "LGK200F":
                case "LG-K350":
                case "LG-F740L":
                case "LG-K500":
                case "LG-K373":
                case "LGUS215":
                case "LG-SP200":
                case "LG-M200":
                case "LG-M210":
                case "LGMS210":
                case "LM-X210(G)":
                case "LM-X210APM":
                case "LM-X220PM":
                    deviceWidth = 102.6f;
                    break;
                case "MotoG3":
                case "MotoG3-TE":
                case "Moto G Play":
                case "XT1700":
                case "XT1706":
                case "Moto E (4)":
                    deviceWidth = 103.2f;
                    break;
                case "ALE-L21":
                case "ALE-L23":
                    deviceWidth = 103.1f;
                    break;
                case "SM-J250F":
                case "SM-J250G":
                case "SM-J260F":
                case "SM-J260G":
                case "SM-J260A":
                case "SM-J260M":
                case "SM-J260MU":
                case "SM-J260T1":
                case "SM-G532F":
                case "SM-G532G":
                case "SM-G532M":
                case "SM-G532MT":
                    deviceWidth = 110.1f;
                    break;
                case "SM-A260F":
                case "SM-A260G":
                    deviceWidth = 103.1f;
                    break;
                case "SM-A320FL":
                case "SM-A320F":
                case "SM-A320Y":
                case "SC-04J":
                    deviceWidth = 105f;
                    break;
                case "SO-02J":
                case "SO-02K":
                    deviceWidth = 94.6f;
                    break;
                // A negative width never passes the 150 or 170 comparisons. The sensorMode test
                // below still treats it as large on an extra-large screen, so an unlisted device
                // of that size ends up in landscape.
                default:
                    // unknown device
                    deviceWidth = -1f;
                    break;
            }
            // Tablet families matched by prefix or exact model never get sensorMode. For other
            // models a width above 150 turns it on; below that, only an extra-large screen with a
            // negative width does. Example: an unlisted model on an extra-large screen has width
            // -1, so sensorMode is true; the same model on a normal screen gets false.
            sensorMode = (Build.MODEL.startsWith("SM-T")
                    || Build.MODEL.startsWith("SM-P")
                    || Build.MODEL.startsWith("SM-X")
                    || Build.MODEL.equals("ASUS_P00I")
                    || Build.MODEL.equals("Nexus 9")
            ) ? false :
                    deviceWidth > SENSOR_MIN_WIDTH ? true :
                            (getResources().getConfiguration().screenLayout
                                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                                    ? (deviceWidth <= 0 ? true : false) : false;

            // Forces landscape for widths above 170, or for sensor devices whose width is above
            // 150 or negative. Example: a listed non-prefixed tablet at 226 passes the first test,
            // and an unlisted extra-large device at -1 passes the second. orientationChanged is
            // set so the rest of onCreate treats the rotation as pending.
            if (deviceWidth > LANDSCAPE_MIN_WIDTH || (sensorMode && (deviceWidth > SENSOR_MIN_WIDTH || deviceWidth < 0))) {
                landscape = true;

                // set screen orientation
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                orientationChanged = true;
            }

            // save the build device width in dp
            prefsEditor.putString("devicewidth", "" + deviceWidth);
            // Together with the width saved just above, these results mean later launches never
            // repeat the table; the width is stored as text, for example "144.0" for 144.
            prefsEditor.putBoolean("issensor30", sensorMode);

            // save the current device orientation
            prefsEditor.putBoolean("islandscape", landscape);
            // Orientation is saved here, so on later launches the stored preference drives the
            // choice, not this computation.
            prefsEditor.apply();
        }

        // get the count of app launches
        launchCount = prefs.getInt("smartcount", 0);
        // A null bundle marks a fresh start. A restored activity does not bump the counter, so
        // only real launches count toward the refresh and consent thresholds.
        if (savedInstanceState == null) {
            // count user to launch this app
            prefsEditor.putInt("smartcount", ++launchCount);
            prefsEditor.apply();
        }

        // With a rotation pending, onCreate carries on in only two cases. A portrait request on a
        // wide screen is turned into landscape, and a landscape request in multi-window mode
        // follows the window's width. In every other case it returns here, before setTheme or
        // setContentView.
        if (orientationChanged) {
            if (!landscape && AppUtils.isWideScreen(this)) {
                // phone orientation
                landscape = true;
                orientationChanged = false;
            } else if (landscape && isInMultiWindowMode()) {
                // multi window mode
                landscape = AppUtils.isWideScreen(this);
                orientationChanged = false;
            } else {
                // phone portrait mode
                return;
            }
        }

        // set Locale correctly on run time
        String curLang;
        // Takes the system language and turns Chinese into zh-TW or zh-CN by country. It falls
        // back to en when the result is empty or absent from the supported list. The check is a
        // substring search, so zh-HK, for example, is not found and becomes en.
        try {
            curLang = Locale.getDefault().getLanguage();
            if (curLang.equals("zh"))
                curLang = "zh-" + Locale.getDefault().getCountry();
            if (curLang.length() == 0
                    || !"ar cs de el en es fi fr hu in it ja ko nl pl pt ro ru sk sr th tr zh-TW zh-CN hi".contains(curLang)) {
                curLang = "en";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            curLang = "en";
        }

        // setLang is the language the resources currently use, defaulting to en. For Chinese it
        // takes the country from the default locale, not from the resource configuration, so it
        // has the same zh-XX form as curLang and tagLang.
        String setLang = "en";
        try {
            String resLang = getResources().getConfiguration().locale.getLanguage();
            if (resLang.equals("zh"))
                setLang = "zh-" + Locale.getDefault().getCountry();
            else if (resLang.length() != 0
                    && "ar cs de el en es fi fr hu in it ja ko nl pl pt ro ru sk sr th tr zh-TW zh-CN hi".contains(resLang)) {
                setLang = resLang;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // language_unit chooses a fixed language. Values 0 and 2 leave tagLang empty, as do values
        // of 27 and up, so the system language is followed; other values index
        // LanguageHelper.codes.
        int tag = Integer.parseInt(prefs.getString("language_unit", "0"));
        String tagLang = "";
        if (tag != 0 && tag != 2 && tag < 27)
            tagLang = LanguageHelper.codes[tag];

        // apply user's preferred language in advance of UI initialization
        if (tagLang.length() == 0) {
            // The locale is changed only when the target differs from what the resources already
            // use. zh-TW and zh-CN go through setChineseLocale with their region; every other code
            // goes to setLocale as is.
            if (!setLang.equals(curLang)) {
                if (curLang.equals("zh-TW"))
                    LanguageHelper.setChineseLocale(this, "TW");
                else if (curLang.equals("zh-CN"))
                    LanguageHelper.setChineseLocale(this, "CN");
                else
                    LanguageHelper.setLocale(this, curLang);
            }
        } else {
            // The same comparison, but against the user's fixed choice, which takes precedence
            // over the system language.
            if (!setLang.equals(tagLang)) {
                if (tagLang.equals("zh-TW"))
                    LanguageHelper.setChineseLocale(this, "TW");
                else if (tagLang.equals("zh-CN"))
                    LanguageHelper.setChineseLocale(this, "CN");
                else
                    LanguageHelper.setLocale(this, tagLang);
            }
        }
        // Kept so onResume can detect a later change of this preference and recreate the activity.
        languageUnit = Integer.parseInt(prefs.getString("language_unit", "0"));

        // Parsed before the night-mode block, which may replace it with 1 or with the backed-up
        // style.
        currencyStyle = Integer.parseInt(prefs.getString("style_currency", "0"));

        // in night mode back up the user theme and switch to the black theme
        if ((getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // Night mode saves the user's style once in style_currency_temp and forces style 1
            // (BLACK). The backup is made only while the key still reads "-1", so later launches
            // at night do not overwrite the saved style with 1. Example: a BLUE user (3) at night
            // gets temp "3" and currencyStyle 1.
            String temp = prefs.getString("style_currency_temp", "-1");
            if (temp.equals("-1")) {
                // preserve user's current style and set the black style
                temp = prefs.getString("style_currency", "0");
                prefsEditor.putString("style_currency_temp", temp);
                prefsEditor.putString("style_currency", "1");
                currencyStyle = 1;
            }
        } else {
            // Leaving night mode restores the backed-up style and removes the key, so the next
            // night starts a fresh backup. In the example above, style_currency goes back to "3"
            // and currencyStyle becomes 3.
            String temp = prefs.getString("style_currency_temp", "-1");
            if (!temp.equals("-1")) {
                // recover user preferred style outside night mode
                prefsEditor.putString("style_currency", temp);
                currencyStyle = Integer.parseInt(temp);
                prefsEditor.remove("style_currency_temp");
            }
        }
        // Commits whichever of the night-mode edits above were made; with none queued it writes
        // nothing new.
        prefsEditor.apply();

        // set the overall tag for color theme rendering
        switch (currencyStyle) {
            // Each case fills the static theme fields that the tab bar, bottom bar, toolbar and
            // navigation bar code reads later in onCreate. They must be set before
            // setTheme(themeRes) and setContentView below.
            case 0: // BROWN color theme
                themeRes = R.style.MyTheme_BROWN_d;
                tabBarColor = 0xFF101010;
                accentColor = 0xFF704F43;
                selectedRes = R.drawable.unit_selected;
                lightColor = 0xFFF57C00;
                greyColor = 0xFFD0D0D0;

                // set color preference index
                styleIndex = 1;
                colorIndex = 0;
                // for panel color themes
                tab0Layout = R.layout.currency_tab0;
                tab1Layout = R.layout.currency_tab1;
                highlightColor = 0xFFD8D8D8;
                dividerRes = R.drawable.unit_divider;
                rowColor = 0xFF256E29;
                rowSelectedColor = 0xFFA5D6A7;
                textColor = Color.BLACK;
                zoneColor = 0xFF757575;
                break;

            // BLACK is also the style that night mode forces above, so this case is the one used
            // at night unless the preference was changed.
            case 1: // BLACK color theme
                themeRes = R.style.MyTheme_UNIT_BLACK_d;
                statusColor = 0xFF101010;
                tabBarColor = 0xFF000000;
                accentColor = 0xFF212121;
                selectedRes = R.drawable.unit_selected_black;
                lightColor = 0xFFB7B7B7;
                greyColor = 0xFF757575;

                // set color preference index
                styleIndex = 3;
                colorIndex = 2;
                // for panel color themes
                tab0Layout = R.layout.currency_tab0_black;
                tab1Layout = R.layout.currency_tab1_black;
                highlightColor = 0xFF2D2D2D;
                dividerRes = R.drawable.unit_divider_black;
                rowColor = 0xFFADADAD;
                rowSelectedColor = 0xFF616161;
                textColor = 0xFFADADAD;
                zoneColor = 0xFF757575;
                break;

            case 2: // GREY color theme
                themeRes = R.style.MyTheme_UNIT_GREY_d;
                statusColor = 0xFF101010;
                tabBarColor = 0xFF101010;
                accentColor = 0xFF616161;
                selectedRes = R.drawable.unit_selected_grey;
                lightColor = 0xFFD0D0D0;
                greyColor = 0xFF9E9E9E;

                // set color preference index
                styleIndex = 0;
                colorIndex = 3;
                // for panel color themes
                tab0Layout = R.layout.currency_tab0_grey;
                tab1Layout = R.layout.currency_tab1_grey;
                highlightColor = 0xFFA5A5A5;
                dividerRes = R.drawable.unit_divider_grey;
                rowColor = 0xFF525252;
                rowSelectedColor = 0xFFD0D0D0;
                textColor = Color.BLACK;
                zoneColor = 0xFF757575;
                break;

            case 3: // BLUE color theme
                themeRes = R.style.MyTheme_UNIT_BLUE_d;
                statusColor = 0xFF1156B1;
                tabBarColor = 0xFF0F4DA7;
                accentColor = 0xFF1E88E5;
                selectedRes = R.drawable.unit_selected_blue;
                lightColor = 0xFFF5F5F5;
                greyColor = 0xFFD0D0D0;

                // set color preference index
                styleIndex = 4;
                colorIndex = 0;
                // for panel color themes
                tab0Layout = R.layout.currency_tab0_blue;
                tab1Layout = R.layout.currency_tab1_blue;
                highlightColor = 0xFFB2DAFB;
                dividerRes = R.drawable.unit_divider_blue;
                rowColor = 0xFF1565C0;
                rowSelectedColor = 0xFF90CAF9;
                textColor = 0xFF525252;
                zoneColor = 0xFF9E9E9E;
                break;

            case 4: // GREEN color theme
                themeRes = R.style.MyTheme_UNIT_GREEN_d;
                statusColor = 0xFF1F6424;
                tabBarColor = 0xFF1B5E20;
                accentColor = 0xFF419C45;
                selectedRes = R.drawable.unit_selected_green;
                lightColor = 0xFFF5F5F5;
                greyColor = 0xFFD0D0D0;

                // set color preference index
                styleIndex = 4;
                colorIndex = 0;
                // for panel color themes
                tab0Layout = R.layout.currency_tab0_green;
                tab1Layout = R.layout.currency_tab1_green;
                highlightColor = 0xFFC1E3C2;
                dividerRes = R.drawable.unit_divider_green;
                rowColor = 0xFF256E29;
                rowSelectedColor = 0xFFA5D6A7;
                textColor = 0xFF525252;
                zoneColor = 0xFF9E9E9E;
                break;

            case 5: // RED color theme
                themeRes = R.style.MyTheme_UNIT_RED_d;
                statusColor = 0xFFB71C1C;
                tabBarColor = 0xFF9C2020;
                accentColor = 0xFFE53935;
                selectedRes = R.drawable.unit_selected_red;
                lightColor = 0xFFF5F5F5;
                greyColor = 0xFFD0D0D0;

                // set color preference index
                styleIndex = 4;
                colorIndex = 0;
                // for panel color themes
                tab0Layout = R.layout.currency_tab0_red;
                tab1Layout = R.layout.currency_tab1_red;
                highlightColor = 0xFFFFCDD2;
                dividerRes = R.drawable.unit_divider_red;
                rowColor = 0xFFC62828;
                rowSelectedColor = 0xFFEF9A9A;
                textColor = 0xFF525252;
                zoneColor = 0xFF9E9E9E;
                break;

            case 6: // PURPLE color theme
                themeRes = R.style.MyTheme_UNIT_PURPLE_d;
                statusColor = 0xFF7B1FA2;
                tabBarColor = 0xFF6A1B9A;
                accentColor = 0xFFA437B6;
                selectedRes = R.drawable.unit_selected_purple;
                lightColor = 0xFFF5F5F5;
                greyColor = 0xFFD0D0D0;

                // set color preference index
                styleIndex = 4;
                colorIndex = 0;
                // for panel color themes
                tab0Layout = R.layout.currency_tab0_purple;
                tab1Layout = R.layout.currency_tab1_purple;
                highlightColor = 0xFFE1BEE7;
                dividerRes = R.drawable.unit_divider_purple;
                rowColor = 0xFF731D9E;
                rowSelectedColor = 0xFFCE93D8;
                textColor = 0xFF525252;
                zoneColor = 0xFF9E9E9E;
                break;
        }

        // modify layout by user preference in advance of UI initialization
        String digLayout = prefs.getString("keypadlayout", "1");
        // "0" reverses the keypad rows (1 2 3 on top), and the default "1" does not. onResume
        // recreates the activity when this preference no longer matches.
        keypadReversed = digLayout.equals("0") ? true : false;

        // open the currency database, falling back to read-only access
        CurrencyDbHelper helper = new CurrencyDbHelper(this,
                "db_currency", null, 22, 1);
        // A SQLiteException from the writable open falls back to read-only. If that also fails,
        // the error is only printed and CurrencyUtils.database is left unchanged.
        try {
            CurrencyUtils.database = helper.getWritableDatabase();
        } catch (SQLiteException e) {
            try {
                CurrencyUtils.database = helper.getReadableDatabase();
            } catch (RuntimeException e1) {
                e1.printStackTrace();
            }
        }

        // An empty currency table is filled on a new background thread, given a StartupDataHandler
        // bound to the main looper. The cursor is closed either way, and any runtime failure is
        // printed and ignored.
        try {
            // queries current currency from database and returns cursor
            Cursor cursor = CurrencyUtils.queryAllCurrencies();
            if (cursor != null) {
                if (cursor.getCount() < 1) {
                    // fill the empty database in the background
                    Handler handler = new StartupDataHandler(Looper.getMainLooper(), SmartCurrency.this);
                    Runnable runnable = new TaskRunnable(SmartCurrency.this, handler, 2);
                    Thread t = new Thread(runnable);
                    t.start();
                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // open the chart database, falling back to read-only access
        CurrencyDbHelper helper2 = new CurrencyDbHelper(this,
                "db_chart", null, 1, 0);
        // Same writable-then-readable pattern for the chart database held in RateDatabase.db.
        try {
            RateDatabase.db = helper2.getWritableDatabase();
        } catch (SQLiteException e) {
            try {
                RateDatabase.db = helper2.getReadableDatabase();
            } catch (RuntimeException e1) {
                e1.printStackTrace();
            }
        }

        try {
            Cursor cursor = RateDatabase.queryAllRates();
            if (cursor != null) {
                // An empty rate table starts ActionRunnable with mode 1 on a new thread, handing
                // it an EmptyHandler bound to the main looper.
                if (cursor.getCount() < 1) {
                    Handler handler = new EmptyHandler(Looper.getMainLooper());
                    Runnable runnable = new ActionRunnable(handler, 1);
                    Thread t = new Thread(runnable);
                    t.start();

                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // Rates are refreshed at startup only from the second launch on, and only with a network.
        // This call passes false, while the refresh menu item passes true.
        if (launchCount > 1) {
            if (AppUtils.isNetworkAvailable(this)) {
                CurrencyUtils.refreshRates(this, 2, false);

                app.currency3.CurrencyRates.fetchYesterdayRates(this, 1);
            }
        }

        // setTheme has to come before setContentView so the inflated views pick up the chosen
        // style.
        setTheme(themeRes);
        setContentView(R.layout.drawer_currency);

        tabLayout = findViewById(R.id.tabLayout);

        // The tabs are added in order, currency at position 0 and chart at 1. onKeyDown treats
        // position 0 as the page where back cancels calculator input.
        try {
            // prepare pages and set captions of tabs
            tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_currency).setIcon(R.drawable.cat_currency));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_chart).setIcon(R.drawable.cat_chart));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // swipe tabbed views
        pager = findViewById(R.id.pager);

        // show currency and chart viewpager adapter in tabs.
        pager.setAdapter(new ChartPagerAdapter(this));

        // synchronize the page switching with the corresponding header tab
        pager.registerOnPageChangeCallback(new PageSyncCallback(this));

        // Keeps one neighbouring page alive, so with two pages both stay created while the user
        // swipes.
        pager.setOffscreenPageLimit(1);

        // set tab onClick event, notify page change
        tabLayout.addOnTabSelectedListener(new TabSyncListener(this));

        // The BROWN theme keeps the tab colour from its style; every other theme sets it from
        // tabBarColor.
        if (themeRes != R.style.MyTheme_BROWN_d) {
            // manual theme setting for dark theme
            tabLayout.setBackgroundColor(tabBarColor);
        }

        // Example: a sensor device, or a width of 226, gives 1.7; a phone at 144 with sensorMode
        // off gives 1.
        scale = sensorMode || deviceWidth > SENSOR_MIN_WIDTH ? 1.7f : 1;

        try {
            // Landscape uses the banner declared in the layout. Portrait builds an adaptive banner
            // in code and sets its unit id and size before loadAd. Any exception is printed, and
            // the screen continues, possibly without an ad listener.
            if (landscape) {
                adView = findViewById(R.id.adview);

                // get ad request Instance
                AdRequest adRequest = new AdRequest.Builder().build();

                // load adView with the ad request.
                adView.loadAd(adRequest);

            } else {
                // add an adaptive banner to the ad container
                final LinearLayout ll = findViewById(R.id.ad_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_adaptive_id));
                ll.addView(adView);

                // get ad request Instance
                AdRequest adRequest = new AdRequest.Builder().build();

                // load adView with the ad request.
                adView.setAdSize(AppUtils.getAdSize(this));
                adView.loadAd(adRequest);
            }

            // AdLoadListener is attached after loadAd has been issued.
            adView.setAdListener(new AdLoadListener(SmartCurrency.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // modify the adview layout
        updateBottomBar(false);

        //  Toolbar実装処理 ここから
        // 引っ張ってきたToolbarをActionbarとしてセットする
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Only the BLACK theme gets its own title text colour; every other theme shares one value.
        myToolbar.setTitleTextColor(themeRes == R.style.MyTheme_UNIT_BLACK_d ? 0xFFADADAD : 0xFFD0D0D0);

        // ナビゲーションドロワー実装の準備
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // DrawerToggleListener is registered as the drawer listener, and syncState makes the
        // toggle icon match the drawer's current open or closed state.
        ActionBarDrawerToggle myDrawerToggle =
                new DrawerToggleListener(SmartCurrency.this, SmartCurrency.this, drawerLayout, myToolbar);
        drawerLayout.addDrawerListener(myDrawerToggle);

        // hamburger menu on left top
        myDrawerToggle.syncState();
        //  Toolbar実装処理 ここまで

        //  ナビゲーションドロワー実装処理 ここから
        // ナビゲーションメニューアイテム（左からひょっこり出てくるやつ）にリスナーを登録する
        navView = findViewById(R.id.drawer_view);
        navView.setNavigationItemSelectedListener(this);
        View headerView = navView.getHeaderView(0);
        //  ナビゲーションドロワー実装処理 ここまで

        actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set above. Storing it statically lets
        // updateTitle reach it.
        actionBar.setDisplayShowTitleEnabled(true);

        // 左下のバージョン情報を動的に書き込み
        try {
            // Writes the installed version name into the drawer header. A missing package entry is
            // only printed, and a missing text view is skipped.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView textView = headerView.findViewById(R.id.drawer_text);
            if (textView != null)
                textView.setText("ver ".concat(packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Non-BROWN themes colour the system navigation bar with statusColor.
        if (themeRes != R.style.MyTheme_BROWN_d) { // dark theme
            // set the color of bottom menu same as the top menu
            getWindow().setNavigationBarColor(statusColor);
        }

        // Shows a notice once a year has passed since AppUtils.buildDate. The L suffix makes the
        // product long: 365*24*3600 is 31,536,000, and multiplying by 1000 as an int would
        // overflow, whereas as a long it gives 31,536,000,000 ms.
        if (System.currentTimeMillis() > AppUtils.buildDate.getTimeInMillis() + 365*24*3600*1000L) {
            new AlertDialog.Builder(this)
                    .setTitle("Notification")
                    .setIcon(R.mipmap.icon)
                    .setMessage(R.string.expire_error)
                    .setPositiveButton(R.string.ok, new DialogClickListener2(this, 3))
                    .setNegativeButton(R.string.rate_later, new DialogClickListener(4))
                    .show();
        }

        // Like the startup refresh, the consent update is skipped on the first launch.
        if (launchCount >= 2) {
            // request a consent information update
            ConsentController consentManager = new ConsentController(this);
            ConsentOptions requestParams = new ConsentOptions(false, null);
            ConsentCallbacks consentCallbacks = new ConsentCallbacks(consentManager);
            ConsentErrorCallback errorCallback = new ConsentErrorCallback(4);
            ((zzj) consentManager.consentInformation).requestConsentInfoUpdate(this, requestParams,
                    consentCallbacks, errorCallback);
        }

        // Back presses go through BackPressCallback2. Adding it with this activity as lifecycle
        // owner ties it to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        OnBackPressedCallback onBackPressedCallback = new BackPressCallback2(this, this);

        // Add the callback to the list of listeners, which is triggered before onBackPressed()
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // prepare to play sound fx
        SoundPlayer player = soundPlayer;
        // USAGE_GAME with CONTENT_TYPE_SONIFICATION marks the sounds as short interface effects
        // rather than media.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // The pool is stored on the shared SoundPlayer, and a SoundLoadTask with mode 0 is posted
        // 100 ms later on the main thread. onDestroy posts mode 1 of the same task for the
        // release.
        if ((player.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).build()) != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new SoundLoadTask(player, 0), 100L);
        }
    }

    /**
     * Ignores id and always builds the reset confirmation dialog, which the drawer reset item
     * opens with showDialog(0).
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        return new AlertDialog.Builder(this)
                .setTitle(R.string.pref_reset)
                .setMessage(R.string.reset_ask)
                .setPositiveButton(R.string.ok, new DialogClickListener2(this, 0))
                .setNegativeButton(R.string.cancel, new DialogClickListener(0))
                .create();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Items get ids 1, 2 and 3, which are the values onOptionsItemSelected switches on. The
        // refresh item is added first, so it is the one the refresh handler later finds as
        // getItem(0).
        MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, R.string.menu_refresh);
        int resId = R.drawable.action_wifi_error;
        // Offline shows the Wi-Fi error icon. Online picks the grey refresh icon on the BLACK and
        // GREY themes and the normal one otherwise.
        if (AppUtils.isNetworkAvailable(this)) {
            boolean isDark = themeRes == R.style.MyTheme_UNIT_BLACK_d || themeRes == R.style.MyTheme_UNIT_GREY_d;
            resId = isDark ? R.drawable.action_refresh_grey : R.drawable.action_refresh;
        }

        item.setIcon(resId).setVisible(true);
        // Only the refresh item is set to always show in the toolbar; the orientation and style
        // items are left with their default placement.
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);

        // add menu to switch orientation manually
        item = menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_landscape);
        item.setIcon(R.drawable.drawer_mode);

        // add menu to switch color style manually
        item = menu.add(Menu.NONE, 3, Menu.NONE, R.string.menu_style);
        item.setIcon(R.drawable.drawer_style);

        // Kept statically so the refresh handler can change item 0's icon later.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // The ad is destroyed before super and before the early return, so it is released even
        // when a rotation is pending.
        if (adView != null)
            adView.destroy();

        super.onDestroy();

        // With a rotation pending, the databases and sounds stay open.
        if (orientationChanged)
            return;

        // Closes the two static database handles that onCreate opened.
        if (CurrencyUtils.database != null)
            CurrencyUtils.database.close();

        if (RateDatabase.db != null)
            RateDatabase.db.close();

        // release soundpool instance
        if (soundPlayer != null && !recreating) {
            // release loaded stream
            new Handler(Looper.getMainLooper()).postDelayed(new SoundLoadTask(soundPlayer, 1), 100);
        }
    }

    /**
     * Event that occurs when BACK, MENU and DPAD are pushed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the currency tab, back first tries to cancel calculator input. When that succeeds the
        // key is consumed and the superclass handling is skipped. With no tab layout the position
        // stays 0, so the cancel is still tried.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // クリア処理
            int position = 0;
            if (tabLayout != null) {
                position = tabLayout.getSelectedTabPosition();
            }

            if (position == 0) {
                if (CalculatorFragment.cancelInput()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {

        try {
            // Each drawer item starts an activity, opens a page or shows a dialog.
            // ActivityNotFoundException and any other exception are printed, and the drawer is
            // closed afterwards in every case.
            switch (menuItem.getItemId()) {
                case R.id.drawer_settings:
                    // 出現したり引っ込んだりするやつから「設定」が選択された時の処理。
                    Intent intent = new Intent(this, PrefActivity.class); // 作成したPrefActivityの呼び出し
                    startActivity(intent);
                    break;
                case R.id.drawer_youtube: // 使い方(YouTube)
                    // The help video and the developer page are opened through AppUtils helpers
                    // with no further handling here.
                    AppUtils.openYoutubeVideo(this, getString(R.string.my_youtube_currency));
                    break;
                case R.id.drawer_moreapps: // ほかのアプリ
                    AppUtils.openDeveloperPage(this);
                    break;
                case R.id.drawer_blog: // アプリのブログ
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_homepage_currency)));
                    startActivity(intent);
                    break;
                case R.id.drawer_feedback: // フィードバック
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String countryCode = telephonyMgr.getNetworkCountryIso();
                    intent2.setType("text/plain");
                    intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.my_email)});
                    // The subject is the app version in brackets, then Build.MODEL, then the
                    // network country code. Example with country "kr": with a compass the subject
                    // ends ", kr", without one ". kr". With an empty country code it ends in a
                    // space or a period instead.
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_currency_ver)
                            + "] " + Build.MODEL
                            + (AppUtils.hasCompass(SmartCurrency.this)
                            ? (countryCode.length() > 0 ? ", " + countryCode : " ")
                            : (countryCode.length() > 0 ? ". " + countryCode : "."))
                    );
                    intent2.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(intent2);
                    break;
                case R.id.drawer_share: // アプリのシェア
                    Intent intent3 = new Intent(Intent.ACTION_SEND);
                    intent3.setType("text/*");
                    intent3.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
                    // The share text ends with the store listing address, built from this package
                    // name.
                    intent3.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg)
                            + "\n\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName() + "\n");
                    startActivity(Intent.createChooser(intent3, getString(R.string.menu_sharevia)));
                    break;
                case R.id.drawer_reset: // 初期化
                    // The light theme is applied only while the dialog is created; themeRes is
                    // restored right after.
                    this.setTheme(R.style.MyTheme_LIGHT);
                    showDialog(0);
                    this.setTheme(themeRes);
                    break;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Looked up again here because the drawer layout is not kept in a field.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START); // メニューを引っ込める
        return true;
    }

    /**
     * Event after option item selected
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        final SoundPlayer player = soundPlayer;

        switch (id) {
            // Refresh plays sound 0 when effects are on. Online it refreshes rates with the true
            // flag and loads yesterday's rates, then resets the refresh icon. Offline it opens the
            // Wi-Fi settings screen instead.
            case 1:
                // refresh currency
                if (effectEnabled && player != null) {
                    player.play(0);
                }

                if (AppUtils.isNetworkAvailable(SmartCurrency.this)) {
                    CurrencyUtils.refreshRates(SmartCurrency.this, 2, true);
                    app.currency3.CurrencyRates.fetchYesterdayRates(SmartCurrency.this, 1);

                    // update refresh button icon
                    if (optionsMenu != null) {
                        // Item 0 is the refresh item because it is added first in
                        // onCreateOptionsMenu.
                        item = optionsMenu.getItem(0);
                        boolean isDark = themeRes == R.style.MyTheme_UNIT_BLACK_d || themeRes == R.style.MyTheme_UNIT_GREY_d;
                        item.setIcon(isDark ? R.drawable.action_refresh_grey : R.drawable.action_refresh);
                    }

                } else {
                    // call wireless settings
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                }
                return true;

            // Toggles the orientation and saves it to "islandscape" before requesting it. onCreate
            // reads the new value if the rotation recreates the activity.
            case 2:
                // switch portrait and landscape
                if (effectEnabled && player != null) {
                    player.play(1);
                }

                landscape = !landscape;

                // save the current state of device screen mode
                prefsEditor.putBoolean("islandscape", landscape);
                prefsEditor.apply();
                setRequestedOrientation(landscape ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;

            // In the BROWN theme, the light theme is applied just before the style list dialog is
            // built and restored right after. A BadTokenException thrown while showing it is
            // printed.
            case 3:
                // set overall color tones
                if (effectEnabled && player != null) {
                    player.play(0);
                }

                if (themeRes == R.style.MyTheme_BROWN_d) {
                    setTheme(R.style.MyTheme_LIGHT);
                }

                try {
                    new AlertDialog.Builder(this)
                            .setItems(R.array.entries_style_unit, new DialogClickListener2(this, 1))
                            .show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }

                if (themeRes == R.style.MyTheme_BROWN_d) {
                    this.setTheme(themeRes);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Pauses the banner before the activity itself pauses.
        if (adView != null)
            adView.pause();

        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Renames item 1, the orientation toggle, to offer the other mode: portrait while in
        // landscape, landscape while in portrait. The size check and the catch cover a menu with
        // fewer items.
        try {
            if (menu.size() >= 3) {
                menu.getItem(1).setTitle(landscape ? R.string.menu_portrait : R.string.menu_landscape);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped while a rotation is pending, as in onStart.
        if (orientationChanged) {
            return;
        }

        if (adView != null)
            adView.resume();

        if (prefs != null) {
            // modify currency layout when user preference is changed
            String currencyLayoutStr = prefs.getString("currencylayout", "0");
            if (!currencyLayoutStr.equals(currencyLayout)) {
                currencyLayout = Integer.parseInt(currencyLayoutStr);
                CalculatorFragment.setupAdapter();
            } else
                currencyLayout = Integer.parseInt(currencyLayoutStr);

            // modify kind of digit when user preference is changed
            digitKind = Integer.parseInt(prefs.getString("digitkind", "0"));
            // The format mode from "unitaccuracy" is also copied into
            // CoordinateInput.decimalPlaces, and decimalCommaCache is reset to -1 on every resume.
            app.currency3.CurrencyRates.formatMode = Integer.parseInt(prefs.getString("unitaccuracy", "0"));
            app.currency3.CurrencyRates.decimalCommaCache = -1;
            CoordinateInput.decimalPlaces = app.currency3.CurrencyRates.formatMode;

            // modify layout by user preference
            String digLayout = prefs.getString("keypadlayout", "1");
            // change panel layout by user preference
            if (Integer.parseInt(digLayout) == 0 != keypadReversed) {
                // The test reads (value == 0) != keypadReversed. Example: preference "0" with
                // keypadReversed false gives true != false, so the activity is recreated.
                // recreating keeps onDestroy from releasing the sounds.
                recreating = true; // do not release sound
                this.recreate();
            }
            // Updated after the check, so the flag matches the preference at the next resume.
            keypadReversed = digLayout.equals("0") ? true : false;

            // recreate activity when language setting changed
            int tag = Integer.parseInt(prefs.getString("language_unit", "0"));
            // A language change since onCreate also triggers recreation, so the locale code in
            // onCreate runs again.
            if (tag != languageUnit) {
                recreating = true; // do not release sound
                this.recreate();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The preferences below are re-read each time the activity becomes visible, unless a
        // rotation is pending.
        if (orientationChanged) {
            return;
        }

        // Vibrate when countries unit tapped.
        vibrate = prefs.getBoolean("isvibratecurrency", true);

        // sound effect for CurrencyKeypad key tap.
        effectEnabled  = prefs.getBoolean("iseffectcurrency", true);

        // go back to the intro screen after an hour
        if (System.currentTimeMillis() > prefs.getLong("app_start_time", 0) + DateUtils.HOUR_IN_MILLIS) {
            // An hour after app_start_time, the intro screen replaces this activity with a fade.
            // When that key is missing, the default 0 makes the test pass, so the intro is shown.
            startActivity(new Intent(getApplicationContext(), Intro.class));
            finish(); // close this activity
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        // After the banner ad was opened, a follow-up action runs 500 ms later on the main thread.
        if (Intro.bannerAdOpened) {
            // This check is independent of the intro redirect above, so ActionRunnable mode 2 is
            // posted even when the activity has just been finished.
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(SmartCurrency.this, 2), 500);
        }
    }
}
