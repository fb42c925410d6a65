/*
 * Switches the locale of one activity's resources. setLocale builds a language-only Locale and
 * setChineseLocale a "zh" Locale with a country, and both hand it to applyLocale. applyLocale
 * copies the current configuration, sets the locale on the copy and writes it back through
 * updateConfiguration. The codes table holds language codes by position.
 */
package app.currency;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Language codes in the order of the language_unit values, and the locale switch applied to an
 * activity's resources before setContentView.
 */
public final class LanguageHelper {
    // 0 and 2 follow the system language and are never read.
    public static final String[] codes = {"", "en", "", "ar", "cs", "de", "el", "es", "fi", "fr",
            "hu", "in", "it", "ja", "ko", "nl", "pl", "pt", "ro", "ru", "sk", "sr", "th", "tr",
            "zh-TW", "zh-CN", "hi"};

    public static void setLocale(Activity activity, String lang) {
        applyLocale(activity, new Locale(lang));
    }

    public static void setChineseLocale(Activity activity, String country) {
        applyLocale(activity, new Locale("zh", country));
    }

    static void applyLocale(Activity activity, Locale locale) {
        Resources res = activity.getResources();
        // Works on a copy, so the Configuration object that getResources hands out is not changed
        // in place before updateConfiguration applies the new one.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        // Only this activity's Resources object is updated, so text resolved before this call
        // keeps the old language.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
