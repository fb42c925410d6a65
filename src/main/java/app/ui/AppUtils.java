/*
 * Static helpers used by the app's activities, fragments and listeners. They check connectivity
 * and compass support, pick a country code, size an adaptive banner, open store or video pages,
 * build an embedded-video dialog, test screen shape and give a short vibration. Each method reads
 * only what it needs from the passed activity or context. The only shared state is the buildDate
 * constant. The page-opening methods try targets in a fixed order and move to the next one when no
 * activity can handle the intent; if every target fails, only a stack trace is printed.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdSize;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

/**
 * Application utility functions
 * General-purpose utility methods
 */
public abstract class AppUtils {

    /**
     * Fixed calendar value, assigned once in the static initializer below and never changed; no
     * method in this class reads it.
     */
    public static final GregorianCalendar buildDate;

    static {
        new DecimalFormat("#,###");
        new DecimalFormat("#,##0.##");
        new DecimalFormat("0.0");
        new DecimalFormat("0.00");
        new DecimalFormat("0.000");
        new DecimalFormat("0.0000");
        new DecimalFormat("#0.000000");
        buildDate = new GregorianCalendar(2025, 10, 15);
    }

    /**
     * Returns true only when the active network carries Wi-Fi, cellular or Ethernet; any other
     * transport gives false. A RuntimeException from the connectivity service is printed and also
     * gives false.
     */
    public static boolean isNetworkAvailable(FragmentActivity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                // API 29 and later reads transports from NetworkCapabilities; older releases use
                // the deprecated NetworkInfo, which must also report isConnected before its type
                // is checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+ method
                    android.net.Network network = connectivityManager.getActiveNetwork();
                    // With no active network no capabilities are found; the null check then skips
                    // to the final false.
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return true;
                        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return true;
                        } else return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    }
                } else {
                    // Older Android versions
                    @SuppressWarnings("deprecation")
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    // A missing or disconnected NetworkInfo skips the type checks and ends in the
                    // final false.
                    if (netInfo != null && netInfo.isConnected()) {
                        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            return true;
                        } else //noinspection deprecation
                            return netInfo.getType() == ConnectivityManager.TYPE_ETHERNET;
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no connectivity manager, no capabilities, no live connection, or
        // after a caught exception.
        return false;
    }

    // Check if device has compass (or is one of the listed models)
    public static boolean hasCompass(Context context) {
        //noinspection RedundantIfStatement
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) ||
            Build.MODEL.equals("KFAPWA") ||
            Build.MODEL.equals("KFTHWA") ||
            Build.MODEL.equals("KFJWA") ||
            Build.MODEL.equals("GT-S7562") ||
            Build.MODEL.equals("GT-I8190") ||
            Build.MODEL.equals("GT-I9190")) {
            // True when the package manager reports a compass sensor, or when Build.MODEL exactly
            // matches one of the listed model strings (case-sensitive).
            return true;
        }
        return false;    }

    // Get current country code
    public static String getCountryCode(Activity act) {
        // Order of lookup: the SIM network's country ISO code, then the country taken from the
        // default locale, then "us".
        TelephonyManager manager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = manager.getNetworkCountryIso();
        // Language and country alone: a script or variant would end the text ("zh_HK_#Hant").
        String user = new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()).toString();
        // Assigned on every branch below before it is returned.
        String country = null;

        // first attempt - network country code
        if (networkCountry != null && networkCountry.length() > 0) {
            return networkCountry;
        }

        // second attempt - user selected locale country code
        if (user != null) {
            // Two locales map to a country other than their own: es_US gives "mx" and zh_HK gives
            // "tw".
            if (user.equals("es_US"))
                country = "mx";
            else if (user.equals("zh_HK"))
                country = "tw";
            else {
                user = user.toLowerCase();
                // Takes the last two characters of the lowercased locale text, e.g. "en_GB"
                // becomes "en_gb" and yields "gb"; a locale without a country such as "fr" yields
                // the language itself, "fr".
                country = user.substring(user.length() - 2, user.length());
            }
            return country;
        }

        // last attempt - default countory code
        return "us";
    }

    // Get current adaptive banner size
    public static AdSize getAdSize(SmartCurrency act) {
        // Converts the full display width from pixels to dp for the adaptive banner API.
        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px at density 2.75 gives 100*1080/100 = 1080 (integer math), then
        // 1080/2.75 = 392.7, cast down to 392 dp.
        int adWidth = (int) (100 * widthPixels / 100 / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(/* context= */ act, adWidth);
    }

    // Open developer apps page
    public static void openDeveloperPage(SmartCurrency act) {
        // Tries the store app's market: scheme first and falls back to the web store page; if
        // neither resolves, only a stack trace is printed.
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Example Developer\"")));
        } catch (ActivityNotFoundException e) {
            // market web
            try {
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Open YouTube video
     * Opens the app's YouTube web page on the web server,
     * falls back to an embedded YouTube dialog, then to the direct YouTube URL
     */
    public static void openYoutubeVideo(SmartCurrency activity, String videoId) {
        // Three steps in order: the app's video page on the configured web server, then the
        // embedded dialog, then the plain watch URL.
        try {
            // Get package suffix by removing "kr.teltevex." prefix (e.g., "kr.teltevex.currency" → "currency")
            String packageSuffix = activity.getPackageName().replace("kr.teltevex.", "");
            // Build URL using server1 as base
            String url = activity.getString(R.string.web_server1) + "youtube/" + packageSuffix + ".html";

            // Only ActivityNotFoundException moves on to the dialog; any other exception from this
            // launch propagates to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Fallback to embedded YouTube dialog
            try {
                // Any Exception while building or showing the dialog leads to the direct watch
                // URL.
                AlertDialog dlg = buildYoutubeDialog(activity, videoId);
                dlg.show();
            } catch (Exception e1) {
                try {
                    // Fallback to direct YouTube URL
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    // build embedded YouTube dialog
    public static AlertDialog buildYoutubeDialog(SmartCurrency act, String videoId) {
        // Builds a ScrollView holding a RelativeLayout that holds a WebView, which renders an
        // iframe sized to the screen in dp.
        ScrollView sv = new ScrollView(act);
        sv.setContentDescription("YouTube");

        RelativeLayout layout = new RelativeLayout(act);
        layout.setPadding(0, 0, 0, 0);
        sv.addView(layout);

        // The platform black no-title theme is applied to the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(act, android.R.style.Theme_Black_NoTitleBar);
        builder.setView(sv);

        // 16:9 = 1.78
        int widthPixels = act.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = act.getResources().getDisplayMetrics().heightPixels;
        // percentage of dialog vs screen
        float multiplier = widthPixels > heightPixels ? 1f : 0.85f;
        // The video spans the shorter screen side: all of it in landscape, 85% in portrait,
        // converted to dp. Example: portrait 1080x2340 at density 2.75 gives 0.85*1080/2.75 =
        // 333.8, so 333.
        int size = (int) (multiplier * Math.min(widthPixels, heightPixels) / act.getResources().getDisplayMetrics().density);
        int sizeHeight = (int) (size / 1.78f);

        // Height follows 16:9, e.g. 333/1.78 = 187; the embed URL asks for muted autoplay and
        // passes rel=0.
        String idstring = "https://www.youtube.com/embed/" + videoId + "?autoplay=1&mute=1&rel=0";
        String html = "<html><body style=\"background-color: rgb(00,00,00);\"><center>" +
                "<iframe width=\"" + size + "\" height=\"" + sizeHeight + "\" src='" +
                idstring + "' frameborder=\"0\"></iframe>" +
                "</center></body></html>";

        WebView wv = new WebView(act);
        wv.setWebViewClient(new DefaultWebViewClient());

        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled above because the embedded player runs as a
        // scripted page.
        wv.loadData(html, "text/html", "utf-8");
        layout.addView(wv);

        // Close uses DialogClickListener mode 3, which dismisses the dialog and tolerates a dialog
        // no longer attached to a window.
        builder.setPositiveButton(R.string.close, new DialogClickListener(3));

        return builder.create();
    }

    // Check if the device is wide screen or not
    public static boolean isWideScreen(AppCompatActivity act) {
        // True when width exceeds 90% of height. Example: 1200x1300 gives 1170 < 1200, so true; a
        // 1080x2340 phone in portrait gives false.
        int widthPixels = act.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = act.getResources().getDisplayMetrics().heightPixels;

        return widthPixels > 0.90f * heightPixels;
    }

    // short vibration of the device
    public static void vibrate2(FragmentActivity act) {
        try {
            Vibrator vibrator = ((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE));
            // One-shot 16 ms pulse at the default amplitude; a RuntimeException such as a
            // SecurityException from a missing permission, or a null vibrator, is caught and
            // printed.
            vibrator.vibrate(VibrationEffect.createOneShot(16, VibrationEffect.DEFAULT_AMPLITUDE));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
