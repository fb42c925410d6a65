/*
 * One Runnable type whose run picks a job by kind and casts target to the type that job expects,
 * so each kind must be paired with a matching target. Kinds 0 and 2 act on the Intro and
 * SmartCurrency screens, 1 fills the chart table and then loops on a looper, and 3 refreshes chart
 * rates. Kinds 4 to 6 call into the measurement objects, and any other kind registers a trigger
 * through a p1_2. The t0_2 and f4 constructors fix kinds 4 and 6 and drop their second argument.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzqe;

import kr.teltevex.currency.Intro;
import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

import app.database.RateDatabase;

import measurement.b1_2;
import measurement.b3;
import measurement.f4;
import measurement.j2;
import measurement.j4;
import measurement.m4;
import measurement.n0_2;
import measurement.n4;
import measurement.o1_2;
import measurement.p1_2;
import measurement.p3;
import measurement.q3;
import measurement.t0_2;
import measurement.t3;
import measurement.u3;
import measurement.y3;

public final class ActionRunnable implements Runnable {
    public final int kind;
    /**
     * Cast in run to the type its kind expects; a mismatch throws ClassCastException.
     */
    public Object target;

    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActionRunnable(t0_2 target, boolean flag) {
        this.kind = 4;
        this.target = target;
    }

    public ActionRunnable(f4 target, j4 info) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Intro intro = (Intro) this.target;
                // InterstitialLoadCallback sets hasStarted once the ad loads or fails, and then it
                // does the launching, so this case does nothing.
                if (!intro.hasStarted) {
                    // Set before launching so the ad callbacks see finishedOnce and skip their own
                    // launchMain.
                    intro.finishedOnce = true;
                    Intro.launchMain(intro);
                    intro.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                }
                return;
            case 1:
                // Prepares a looper for the current thread. The Looper.loop at the end keeps the
                // thread handling messages and returns only when that looper quits.
                Looper.prepare();
                // Inserts 1095 placeholder rows numbered 0 to 1094, each dated 2020-01-01 with
                // rate1 1.0. A failed insert prints its stack trace and the loop carries on.
                for (int i = 0; i < 1095; i++) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("num", Integer.valueOf(i));
                    contentValues.put("date", "2020-01-01");
                    contentValues.put("rate1", Double.valueOf(1.0d));
                    try {
                        long insert = RateDatabase.db.insert("table_chart", null, contentValues);
                        if (insert >= 0) {
                            Long.toString(insert);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((EmptyHandler) this.target).sendEmptyMessage(0);
                Looper.loop();
                return;
            case 2:
                SmartCurrency smartCurrency = (SmartCurrency) this.target;
                try {
                    // Removes and destroys the ad view, then nulls the field so a later run skips
                    // this step. An IndexOutOfBoundsException here is printed and ignored.
                    ViewGroup viewGroup = smartCurrency.adView;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        smartCurrency.adView.destroy();
                        smartCurrency.adView = null;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Width MATCH_PARENT with height 0 collapses the st_bottom view, and the formula
                // view is then shown.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                View bottomView = smartCurrency.findViewById(R.id.st_bottom);
                if (bottomView != null) {
                    bottomView.setLayoutParams(layoutParams);
                }
                View formulaView = smartCurrency.findViewById(R.id.tab0_formula);
                if (formulaView != null) {
                    formulaView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                // With a network, rates for the base currency are downloaded. Without one, stored
                // rates are used only if target equals the "pass3year_currency" preference
                // (default "USD"); otherwise a no-internet toast is shown.
                if (AppUtils.isNetworkAvailable(RateChartFragment.activity)) {
                    RateDatabase.downloadRates(RateChartFragment.activity, app.currency.CurrencyRates.baseCurrency, 1, true);
                    return;
                }
                if (PreferenceManager.getDefaultSharedPreferences(RateChartFragment.activity).getString("pass3year_currency", "USD").equals(this.target)) {
                    // Arrays are reset before being reloaded from the database, and only then are
                    // the pair list and chart refreshed from them.
                    app.currency3.CurrencyRates.initRateArrays(false);
                    app.currency3.CurrencyRates.loadRatesFromDb();
                    RateChartFragment.refreshPairList();
                    RateChartFragment.updateChart();
                    return;
                }
                Context context = RateChartFragment.activity;
                Toast.makeText(context, context.getString(R.string.ads_nointernet), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                ((t0_2) this.target).a.A();
                return;
            case 5:
                t3 event = (t3) this.target;
                q3 service = (q3) event.c.b;
                service.d();
                service.zzj().m.a("Application going to the background");
                service.b().t.a(true);
                service.d();
                service.d = true;
                p1_2 owner = (p1_2) service.a;
                if (!owner.g.r()) {
                    u3 tracker = service.f;
                    long eventTime = event.b;
                    tracker.c.a();
                    tracker.a(eventTime, false, false);
                }
                // event.a is used once: as a log line when zzqe.zza() and the C0 check both pass,
                // otherwise as an "_ab" event from "auto" with an empty bundle.
                long timestampMillis = event.a;
                if (zzqe.zza() && owner.g.o(null, v.v_2.C0)) {
                    service.zzj().l.b("Application backgrounded at: timestamp_millis", Long.valueOf(timestampMillis));
                    return;
                } else {
                    service.e().s("auto", "_ab", new Bundle(), timestampMillis);
                    return;
                }
            case 6:
                f4 measurementManager = (f4) this.target;
                measurementManager.zzl().d();
                measurementManager.k = new b1_2(measurementManager);
                v.j_2 eventRegistry = new v.j_2(measurementManager);
                eventRegistry.i();
                measurementManager.c_2 = eventRegistry;
                measurementManager.N().d = (v.g_2) Preconditions.checkNotNull(measurementManager.a);
                // Each component is built, has i() called, and only then is stored on the manager,
                // so no field holds a component whose i() has not run.
                p3 p3Component = new p3(measurementManager);
                p3Component.i();
                measurementManager.i = p3Component;
                n4 n4Component = new n4(measurementManager);
                n4Component.i();
                measurementManager.f = n4Component;
                b3 disabledComponent = new b3(measurementManager);
                disabledComponent.i();
                measurementManager.h = disabledComponent;
                y3 y3Component = new y3(measurementManager);
                y3Component.i();
                measurementManager.e = y3Component;
                measurementManager.d = new t0_2(measurementManager);
                // If this check fails, a warning with r and s is logged and setup still continues.
                if (measurementManager.r != measurementManager.s) {
                    n0_2 logger = measurementManager.zzj();
                    Integer initializedCount = measurementManager.r;
                    Integer totalCount = measurementManager.s;
                    logger.f.c("Not all upload components initialized", initializedCount, totalCount);
                }
                // m is set only after every component above is assigned.
                measurementManager.m = true;
                measurementManager.zzl().d();
                v.j_2 registry = measurementManager.c_2;
                f4.u(registry);
                registry.a0();
                // The current time is stored in i.g only while it reads 0, so an earlier value is
                // kept.
                if (measurementManager.i.g.a() == 0) {
                    measurementManager.i.g.b(measurementManager.zzb().currentTimeMillis());
                }
                measurementManager.A();
                return;
            default:
                p1_2 runtime = (p1_2) target;
                m4 settings = runtime.l;
                p1_2.b(settings);
                settings.d();
                // Registration goes ahead only when i0() returns 1; any other value logs that the
                // app is not eligible and returns.
                if (settings.i0() != 1) {
                    n0_2 logger = runtime.i;
                    p1_2.d(logger);
                    logger.i.a("registerTrigger called but app not eligible");
                    return;
                }
                j2 trigger = runtime.p;
                p1_2.c(trigger);
                // Runs the kind-3 o1_2 job with the trigger on a new thread, so this run returns
                // without waiting for it.
                o1_2 runner = new o1_2(3);
                runner.b = trigger;
                new Thread(runner).start();
        }
    }
}
