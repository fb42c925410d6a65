/*
 * One DialogInterface click listener serves several dialogs, and the kind fixed at construction
 * picks the action that onClick runs. The target must match that kind. Kinds 0 to 3 cast it to the
 * SmartCurrency activity, which is then reset, restyled, finished or sent to its store page. Any
 * other kind casts it to a LongClickHandler whose owner switches the calculator zone list. The
 * reset and style actions write through the activity's shared preference editor and then recreate
 * the activity, so the rebuilt screen picks up the new values.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.widget.Toast;

import app.currency2.CurrencyUtils;
import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Action selector: 0 resets settings, 1 changes style, 2 finishes, 3 opens the store page, and
     * any other value switches the zone list.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Dialog Click Listener - for Reset Settings Dialog
            case 0:
                resetSettings(which);
                break;
            // Dialog Click Listener - for StyleDialog2 dialog
            case 1:
                styleDialog2(which);
                break;
            // Dialog Click Listener - for Finish App
            case 2:
                finishApp();
                break;
            case 3:
                // click Google play
                gotoPlayStore();
                break;
            // Any kind above 3, or a negative one, ends up here, and target is cast to
            // LongClickHandler instead of SmartCurrency.
            default:
                // Dialog Click Listener
                clickListener(which);
                break;
        }
    }

    // Dialog Click Listener - for Reset Settings Dialog
    private void resetSettings(int which) {
        SmartCurrency context = (SmartCurrency) target;

        // The values to keep are read before clear(). On apply(), the editor performs clear()
        // before the puts below, so only these re-put keys survive the reset.
        String sourceCurrency = context.prefs.getString("mycurrency", "22");
        String myRegion = context.prefs.getString("myregion", "5");
        long start_time = context.prefs.getLong("app_start_time", 0);

        context.prefsEditor.clear();
        // -- Basic --
        context.prefsEditor.putBoolean("smartcomment", context.prefs.getBoolean("smartcomment", true));
        // The stored counter is re-seeded from the activity's in-memory launchCount rather than
        // being wiped with the other keys.
        context.prefsEditor.putInt("smartcount", context.launchCount);

        // -- Settings Edit --
        context.prefsEditor.putString("mycurrency", sourceCurrency);
        context.prefsEditor.putString("myregion", myRegion);
        context.prefsEditor.putLong("app_start_time", start_time);

        context.prefsEditor.apply();
        Toast.makeText(context, context.getString(R.string.reset_ok), Toast.LENGTH_SHORT).show();

        /* Drop and New create current database table */
        SQLiteDatabase database = CurrencyUtils.database;
        // The table is reset only when CurrencyUtils holds a non-null database; otherwise only the
        // preferences are reset.
        if (database != null) {
            try {
                // Drop and create sit in separate try blocks, so a failed drop, for example when
                // the table does not exist, still lets the create run.
                database.execSQL("drop table table_currency");// delete currency table
            } catch (SQLiteException | IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                CurrencyUtils.database.execSQL("create table table_currency (_id integer primary key autoincrement, "
                        + "num integer,"
                        + "name text,"
                        + "rate1 double,"
                        + "rate2 double,"
                        + "description text,"
                        + "code text,"
                        + "symbol text,"
                        + "region integer);");
            } catch (SQLiteException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // recreate() runs last, so the rebuilt activity reads the restored preferences and the new
        // empty table.
        context.recreate();// destroy activity, and create again
    }

    // Dialog Click Listener - for StyleDialog2 dialog
    private void styleDialog2(int which) {
        SmartCurrency context = (SmartCurrency) target;

        // which is the chosen style index. Picking the style already in use only plays sound 5;
        // nothing is stored and the activity is not recreated.
        if (context.currencyStyle != which) {

            if (context.effectEnabled && context.soundPlayer != null) {
                context.soundPlayer.play(0);
            }

            context.prefsEditor.putString("style_currency", Integer.toString(which));
            context.prefsEditor.apply();
            context.recreating = true;
            context.recreate();
        } else {
            if (context.effectEnabled && context.soundPlayer != null) {
                context.soundPlayer.play(5);
            }
        }
    }

    // Dialog Click Listener
    private void clickListener(int which) {
        // A dialog item position is offset by 4 to get the zone list: which 0 selects list 4 and
        // which 2 selects list 6. Nothing is refreshed when the chosen list is already the current
        // one.
        if (CalculatorFragment.zoneList != (which + 4)) {
            ((LongClickHandler) target).owner.setZoneList((which + 4));
            CalculatorFragment.refreshSelection();
            CalculatorFragment.cancelInput();
        }
    }

    // Dialog Click Listener - for Finish App, rating
    private void finishApp() {
        SmartCurrency context = (SmartCurrency) target;
        context.finish();
    }

    // Dialog Click Listener - for google play market
    private void gotoPlayStore() {
        Context context = (SmartCurrency) target;
        String packageName = context.getPackageName();
        try {
            // Try to open the page on Google Play Store
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));// open app page
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity handles the market: URI; the code falls back to the
            // https page for the same package.
            try {
                // Play Store app is not installed, open the page with default browser
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // resolveActivity guards the second launch, so with no browser either the click
                // does nothing.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException occurred) {
                occurred.printStackTrace();
            }
        }
    }

}
