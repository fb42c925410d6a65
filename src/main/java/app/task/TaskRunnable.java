/*
 * Runs one of many small jobs through a single Runnable, picking the job by the integer kind given
 * at construction, with the inputs carried in the untyped fields arg and owner and cast back
 * inside each branch. Most branches drive the app-measurement code: a long one-shot start-up of
 * its components, consent, session-id and DMA handling, screen and service calls, trigger checks
 * and install-referrer requests. Other branches run task continuations and listener callbacks,
 * drain queued runnables in bounded batches, or fill the currency table on a thread that then runs
 * a looper. Callers must match kind to the exact types they store in arg and owner; a mismatch
 * fails with ClassCastException when run is called.
 */
package app.task;

import app.currency2.CurrencyUtils;
import app.ui.StartupDataHandler;

import a0.c;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.appset.zzq;
import com.google.android.gms.internal.measurement.zzby;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.internal.measurement.zznw;
import com.google.android.gms.internal.measurement.zzon;
import com.google.android.gms.internal.measurement.zzpy;
import com.google.android.gms.internal.measurement.zzqj;
import com.google.android.gms.internal.measurement.zzqw;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzmv;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

import kotlin.coroutines.EmptyCoroutineContext;
import l.q_2;

import measurement.a1_2;
import measurement.a2;
import measurement.b0_2;
import measurement.b2;
import measurement.c2;
import measurement.c3;
import measurement.d2;
import measurement.f0_2;
import measurement.f3;
import measurement.f4;
import measurement.g2;
import measurement.h0_2;
import measurement.h2;
import measurement.i0_2;
import measurement.j1_2;
import measurement.j2;
import measurement.k1_2;
import measurement.m3;
import measurement.m4;
import measurement.n0_2;
import measurement.o;
import measurement.o0_2;
import measurement.o1_2;
import measurement.p0_2;
import measurement.p1_2;
import measurement.q1_2;
import measurement.q2;
import measurement.q3;
import measurement.r1_2;
import measurement.s1_2;
import measurement.u0_2;
import measurement.v2;
import measurement.v_2;
import measurement.x0_2;
import measurement.y0_2;
import measurement.z0_2;

import y.d_2;
import y.e_2;
import y.g_2;
import y.h_2;
import y.i_2;
import y.j_2;
import y.l_2;
import y.m_2;
import y.n_2;
import y.p_2;

import app.task.b;

/**
 * Holds only the three fields below and keeps no other state. Each instance is meant to be built
 * with the right kind, arg and owner and then handed to whatever executor or handler will call
 * run. Kind 1 is the only branch that changes a field after construction, because it reuses the
 * same object for each runnable it drains.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run. The values 0 through 20 have explicit cases, and any other value
     * takes the default branch, which calls a Callable. Only kind 0 changes what toString returns.
     */
    public final int kind;
    /**
     * Input whose type depends on kind, for example a future for kind 0, a queued Runnable for
     * kind 1, the application object for kind 2, a task for the continuation kinds, or a j2
     * instance for kinds 7 and 8. Kind 1 overwrites it with each next runnable it fetches.
     */
    public Object arg;
    /**
     * Second input whose type depends on kind, often the object that receives the result, such as
     * a continuation, a dispatcher, a handler or a Callable.
     */
    public Object owner;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the first argument in arg and the second in owner. The four-argument constructor
     * below takes the same pair in the opposite order, so picking the wrong form silently swaps
     * the two casts done in run.
     */
    public TaskRunnable(Object arg, Object owner, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    // Same as the three-argument form, but the first two arguments go to the opposite fields.
    public TaskRunnable(Object owner, Object arg, int kind, boolean swapped) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Always builds a kind 4 job. The referrer task goes to owner and the service to arg. The
     * third parameter is accepted but never read.
     */
    public TaskRunnable(a1_2 referrerTask, zzby referrerService, a1_2 ignored) {
        this.kind = 4;
        this.arg = referrerService;
        this.owner = referrerTask;
    }

    /**
     * Looks up a session id on the object in owner and always answers the zzdi receiver in arg,
     * either with the id or with a null Bundle. The id is used only when both feature checks pass,
     * analytics storage consent is granted, and a stored non-zero value is present; every other
     * path sets sessionId to null, and some of them first log why.
     */
    private void fetchSessionId() {
        j2 eventManager = (j2) this.owner;
        q_2 sessionSource = eventManager.g();
        Long sessionId;
        if (zzqj.zza()) {
            p1_2 scion = (p1_2) sessionSource.a;
            if (scion.g.o(null, v_2.w0)) {
                if (!sessionSource.b().n().i(c2.ANALYTICS_STORAGE)) {
                    sessionSource.zzj().k.a("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else if (!sessionSource.b().i(scion.n.currentTimeMillis()) && sessionSource.b().r.a() != 0L) {
                    sessionId = sessionSource.b().r.a();
                } else {
                    sessionId = null;
                }
            } else {
                sessionSource.zzj().k.a("getSessionId has been disabled.");
                sessionId = null;
            }
        } else {
            sessionSource.zzj().k.a("getSessionId has been disabled.");
            sessionId = null;
        }
        zzdi receiver = (zzdi) this.arg;
        // A found id goes out through utils.y, after p1_2.b(utils). Otherwise the receiver is
        // called directly with null below, so it gets a reply in both cases unless that remote
        // call throws.
        if (sessionId != null) {
            m4 utils = ((p1_2) eventManager.a).l;
            p1_2.b(utils);
            utils.y(receiver, sessionId);
            return;
        }
        try {
            receiver.zza((Bundle) null);
        } catch (RemoteException e) {
            n0_2 log = ((p1_2) eventManager.a).i;
            p1_2.d(log);
            log.f.b("getSessionId failed with exception", e);
        }
    }

    /**
     * Decides whether the proposed DMA settings in arg replace the ones stored under
     * dma_consent_settings. The stored string is parsed with o.c, and only the integer field a of
     * each object is compared, through d2.h(proposed, stored).
     */
    private void applyDmaConsent() {
        q_2 eventManager = (j2) this.owner;
        u0_2 prefs = eventManager.b();
        prefs.d();
        prefs.d();
        o storedSettings = o.c(prefs.l().getString("dma_consent_settings", null));
        o proposedSettings = (o) this.arg;
        int storedSource = storedSettings.a;
        int proposedSource = proposedSettings.a;
        // When d2.h accepts the proposed source, its string form b is written back under the same
        // key with apply, which is asynchronous, and n().o(false) is called afterwards. When it
        // refuses, nothing is stored and the proposed source number is logged as ignored.
        if (d2.h(proposedSource, storedSource)) {
            SharedPreferences.Editor editor = prefs.l().edit();
            editor.putString("dma_consent_settings", proposedSettings.b);
            editor.apply();
            ((p1_2) eventManager.a).n().o(false);
            return;
        }
        n0_2 log = eventManager.zzj();
        Integer source = proposedSource;
        log.l.b("Lower precedence consent source ignored, proposed source", source);
    }

    /**
     * Installs the c interceptor from arg as the field d of the j2 reached through the service in
     * owner. d() and h() are called on that object before its field is read or written.
     */
    private void setEventInterceptor() {
        j2 eventManager = ((AppMeasurementDynamiteService) this.owner).a.p;
        p1_2.c(eventManager);
        c interceptor = (c) this.arg;
        eventManager.d();
        eventManager.h();
        g2 current = eventManager.d;
        // Replacing an interceptor is allowed only while none is set. Setting the same object
        // again passes because the check is skipped, and setting null over an existing interceptor
        // fails. For example, with A already set, passing A succeeds and passing B throws
        // IllegalStateException with "EventInterceptor already set."
        if (interceptor != current) {
            Preconditions.checkState(current == null, "EventInterceptor already set.");
        }
        eventManager.d = interceptor;
    }

    /**
     * Sends the screen described by the c3 in arg to the f0_2 service held in the f3 owner. A
     * missing service is logged and nothing else happens.
     */
    private void sendCurrentScreen() {
        f3 serviceClient = (f3) this.owner;
        f0_2 service = serviceClient.d;
        if (service == null) {
            serviceClient.zzj().f.a("Failed to send current screen to service");
            return;
        }
        try {
            c3 screen = (c3) this.arg;
            // A null screen still makes the call, passing 0 and two nulls together with the
            // package name. The non-null case passes screen fields c, a and b in that order.
            if (screen == null) {
                service.g(0L, null, null, ((p1_2) serviceClient.a).a.getPackageName());
            } else {
                service.g(screen.c, screen.a, screen.b, ((p1_2) serviceClient.a).a.getPackageName());
            }
            // v() runs only after g returned normally. A RemoteException skips it and is logged
            // instead.
            serviceClient.v();
        } catch (RemoteException e) {
            serviceClient.zzj().f.b("Failed to send current screen to the service", e);
        }
    }

    /**
     * Handles a lost connection for the f3 reached through the m3 in owner. The ComponentName in
     * arg is used only in the log line.
     */
    private void handleServiceDisconnect() {
        f3 serviceClient = ((m3) this.owner).c;
        serviceClient.d();
        // Acts only when a service is still held, so a repeated disconnect does nothing. Clearing
        // d comes before p(), so p sees the client as disconnected.
        if (serviceClient.d != null) {
            serviceClient.d = null;
            serviceClient.zzj().n.b("Disconnected from device MeasurementService", (ComponentName) this.arg);
            serviceClient.d();
            serviceClient.p();
        }
    }

    /**
     * Appends the Runnable in owner to the list p of the f4 worker in arg and then calls V(). T()
     * and the d() check on zzl() run first.
     */
    private void queueRunnable() {
        f4 worker = (f4) this.arg;
        worker.T();
        worker.zzl().d();
        // The list is created on first use, so p stays null until something is queued.
        if (worker.p == null) {
            worker.p = new ArrayList<>();
        }
        worker.p.add((Runnable) this.owner);
        worker.V();
    }

    /**
     * Completes the p_2 task held in owner.b with the result of running the y.b continuation in
     * owner.d on the finished task in arg.
     */
    private void resolveContinuation() {
        // When the field d of the incoming task is true, the continuation is not called at all and
        // only i() is called on the result task.
        if (((p_2) (j_2) this.arg).d) {
            ((p_2) ((m_2) this.owner).b).i();
            return;
        }
        Object result;
        try {
            result = ((y.b) ((m_2) this.owner).d).then((j_2) this.arg);
        } catch (h_2 wrapped) {
            if (wrapped.getCause() instanceof Exception) {
                ((p_2) ((m_2) this.owner).b).g((Exception) wrapped.getCause());
            } else {
                ((p_2) ((m_2) this.owner).b).g(wrapped);
            }
            return;
        } catch (Exception e) {
            ((p_2) ((m_2) this.owner).b).g(e);
            return;
        }
        ((p_2) ((m_2) this.owner).b).h(result);
    }

    /**
     * Runs the zzq continuation in owner.d on the task in arg and then ties the continuation to
     * the task it returns, so the continuation's own listeners fire when that second task ends.
     */
    private void continueWithTaskResult() {
        m_2 continuation = (m_2) this.owner;
        j_2 nextTask;
        try {
            nextTask = (j_2) ((zzq) continuation.d).then((j_2) this.arg);
        } catch (h_2 wrapped) {
            if (wrapped.getCause() instanceof Exception) {
                ((p_2) continuation.b).g((Exception) wrapped.getCause());
            } else {
                ((p_2) continuation.b).g(wrapped);
            }
            return;
        } catch (Exception e) {
            ((p_2) continuation.b).g(e);
            return;
        }
        // A null return counts as a failure: the continuation gets a NullPointerException instead
        // of a task to wait on.
        if (nextTask == null) {
            continuation.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The continuation is registered on the returned task three times with the same executor
        // l_2.b: first wrapped as a g_2 in a new m_2, then directly through a, then wrapped as a
        // d_2. Each of the two queue additions is followed by k() on the returned task.
        y.o executor = l_2.b;
        p_2 nextTaskImpl = (p_2) nextTask;
        m_2 successListener = new m_2(executor, (g_2) continuation);
        n_2 listenerQueue = nextTaskImpl.b;
        listenerQueue.a(successListener);
        nextTaskImpl.k();
        nextTask.a(executor, continuation);
        listenerQueue.a(new m_2(executor, (d_2) continuation));
        nextTaskImpl.k();
    }

    /**
     * Calls the e_2 listener in owner.b with the finished task in arg.
     */
    private void notifyComplete() {
        // The null check and the call both happen under the lock object owner.d, so a listener
        // cleared under that lock is never called afterwards.
        synchronized (((m_2) this.owner).d) {
            if (((m_2) this.owner).b != null) {
                ((e_2) ((m_2) this.owner).b).onComplete((j_2) this.arg);
            }
        }
    }

    /**
     * Reports the exception of the task in arg to the f_2 listener in owner.b, using the same lock
     * and null check as notifyComplete. Preconditions.checkNotNull throws NullPointerException if
     * the task's c() returns null.
     */
    private void notifyFailure() {
        synchronized (((m_2) this.owner).d) {
            if (((m_2) this.owner).b != null) {
                ((y.f_2) ((m_2) this.owner).b).onFailure((Exception) Preconditions.checkNotNull(((j_2) this.arg).c()));
            }
        }
    }

    /**
     * Like continueWithTaskResult, but the i_2 continuation receives the value returned by the
     * incoming task's d() rather than the task itself, and failures go to the continuation's
     * onFailure rather than straight to a result task.
     */
    private void continueWithTaskVoid() {
        m_2 continuation = (m_2) this.owner;
        j_2 nextTask;
        try {
            nextTask = ((i_2) continuation.d).then(((j_2) this.arg).d());
        } catch (h_2 wrapped) {
            if (wrapped.getCause() instanceof Exception) {
                continuation.onFailure((Exception) wrapped.getCause());
            } else {
                continuation.onFailure(wrapped);
            }
            return;
        } catch (CancellationException ce) {
            // A CancellationException thrown by the continuation is passed on as b() rather than
            // as a failure. It must be caught before the general Exception clause, which would
            // otherwise catch it.
            continuation.b();
            return;
        } catch (Exception e) {
            continuation.onFailure(e);
            return;
        }
        if (nextTask == null) {
            continuation.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        y.o executor = l_2.b;
        p_2 nextTaskImpl = (p_2) nextTask;
        m_2 successListener = new m_2(executor, (g_2) continuation);
        n_2 listenerQueue = nextTaskImpl.b;
        listenerQueue.a(successListener);
        nextTaskImpl.k();
        nextTask.a(executor, continuation);
        listenerQueue.a(new m_2(executor, (d_2) continuation));
        nextTaskImpl.k();
    }

    /**
     * Dispatches on kind. Most small cases delegate to the private methods above, while kinds 0,
     * 1, 3 to 8 and 11 are written inline. Every branch returns or throws before the end of the
     * switch.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            {
                // Kind 0 waits on the future in arg through s1.b.h. The callback in owner supplies
                // both the j2 to update, through its field b, and the trigger being registered,
                // through its field a.
                c callback = (c) this.owner;
                j2 eventManager = (j2) callback.b;
                b future = (b) this.arg;
                try {
                    // A failure surfaces either as an ExecutionException, whose cause is logged,
                    // or as an unchecked RuntimeException or Error, which is logged directly. Both
                    // are swallowed here.
                    s1.b.h(future);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    eventManager.d();
                    eventManager.i = false;
                    eventManager.E();
                    eventManager.zzj().f.b("registerTriggerAsync failed with throwable", cause);
                    return;
                } catch (RuntimeException | Error e) {
                    eventManager.d();
                    eventManager.i = false;
                    eventManager.E();
                    eventManager.zzj().f.b("registerTriggerAsync failed with throwable", e);
                    return;
                }
                // Success and both failure paths run the same three steps, d(), i = false and E(),
                // before logging, so the flag i is cleared however the future ended.
                eventManager.d();
                eventManager.i = false;
                eventManager.E();
                n0_2 log = eventManager.zzj();
                zzmv trigger = (zzmv) callback.a;
                log.m.b("registerTriggerAsync ran. uri", trigger.a);
                return;
            }
            case 1:
            {
                // Kind 1 drains runnables from the dispatcher in owner on this thread. It starts
                // with the Runnable in arg and keeps taking the next one from h() until h returns
                // null or the batch limit is reached.
                n1.h_2 dispatcher = (n1.h_2) this.owner;
                int runCount = 0;

                while (true) {
                    try {
                        ((Runnable) this.arg).run();
                    } catch (Throwable error) {
                        // A throwing task does not stop the batch. Its error is handed to j1.q_2.e
                        // with the empty coroutine context, and the loop moves on to the next
                        // runnable.
                        j1.q_2.e(EmptyCoroutineContext.INSTANCE, error);
                    }

                    // A null from h() ends the batch and leaves arg pointing at the last runnable
                    // that ran.
                    Runnable next = dispatcher.h();
                    if (next == null) {
                        return;
                    }

                    // runCount grows each time a next runnable is fetched. The initial runnable
                    // plus 15 fetched ones run in this call. On the 16th fetch, that runnable is
                    // stored in arg but not run; it runs first when the base dispatcher calls this
                    // same object again.
                    this.arg = next;
                    ++runCount;
                    // After 16 tasks, hand this runnable back to the dispatcher instead of looping on.
                    if (runCount >= 16) {
                        // getClass() throws NullPointerException if c is null, before f is called
                        // to hand this runnable and the dispatcher back.
                        o1.l_2 baseDispatcher = dispatcher.c;
                        baseDispatcher.getClass();
                        baseDispatcher.f(dispatcher, this);
                        return;
                    }
                }
            }
            case 2:
                // Kind 2 fills the currency table and then blocks this thread in a looper; see
                // setUpCurrencies.
                setUpCurrencies();
                return;
            case 3:
            {
                ((a2) this.arg).zzd();
                // Kind 3 calls zzd() on arg. When b0_2.a() is true, it reposts this same runnable
                // through zzl().m and does nothing else this time.
                if (b0_2.a()) {
                    ((a2) this.arg).zzl().m(this);
                } else {
                    // Otherwise the counter c of the v.m_2 in owner is read and set to 0 before
                    // c() is called. For example, with c equal to 5, c() runs once and the counter
                    // is left at 0; with c equal to 0, nothing is called.
                    boolean pending = ((v.m_2) this.owner).c != 0L;
                    ((v.m_2) this.owner).c = 0L;
                    if (pending) {
                        ((v.m_2) this.owner).c();
                    }
                }
                return;
            }
            case 4:
            {
                // Kind 4 asks the zzby service in arg for data about the package name held by the
                // a1_2 in owner. The request Bundle carries only package_name. A null reply and
                // any exception are both only logged.
                a1_2 referrerTask = (a1_2) this.owner;
                p1_2 scion = referrerTask.b.a;
                j1_2 scheduler = scion.j;
                p1_2.d(scheduler);
                scheduler.d();
                zzby referrerService = (zzby) this.arg;
                n0_2 log = scion.i;
                Bundle request = new Bundle();
                request.putString("package_name", referrerTask.a);
                try {
                    if (referrerService.zza(request) == null) {
                        p1_2.d(log);
                        log.f.a("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    p1_2.d(log);
                    String message = e.getMessage();
                    log.f.b("Exception occurred while retrieving the Install Referrer", message);
                }
                j1_2 currentScheduler = scion.j;
                p1_2.d(currentScheduler);
                currentScheduler.d();
                // Whatever the call returned or threw, this case always ends by throwing
                // IllegalStateException, after calling d() on the scheduler again.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 5:
            {
                // Kind 5 is the one-time start-up of the p1_2 in owner, using the h2 configuration
                // in arg. It builds the components, then sets up the random id, prefs and
                // identity, logs status, applies consent and DMA defaults, the TCF listener and
                // first-open time, reconciles stored app ids, and finally starts the trigger
                // thread. The order matters because later steps read what earlier ones stored on
                // scion.
                p1_2 scion = (p1_2) this.owner;
                j1_2 scheduler = scion.j;
                p1_2.d(scheduler);
                scheduler.d();
                // Four components are created, initialized and stored on scion before any of the
                // other steps. The identity's h is taken from the configuration field f, and its o
                // and p fields are cleared first.
                v.q_2 deviceComponent = new v.q_2(scion);
                deviceComponent.f();
                scion.v_3 = deviceComponent;
                h2 initConfig = (h2) this.arg;
                long configVersion = initConfig.f;
                i0_2 identity = new i0_2(scion);
                identity.o = 0L;
                identity.p = null;
                identity.h = configVersion;
                identity.i();
                scion.w = identity;
                h0_2 dataComponent = new h0_2(scion);
                dataComponent.i();
                scion.t = dataComponent;
                f3 serviceClient = new f3(scion);
                serviceClient.i();
                scion.u = serviceClient;
                m4 utils = scion.l;
                // utils, prefs and the identity each have their own flag b. Running this case a
                // second time on the same scion throws at the first guard, before anything else is
                // changed.
                if (utils.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.d();
                // The id comes from a SecureRandom. If it draws 0, it draws once more, and a
                // second 0 is only logged. Whatever value results is stored in utils.d.
                Random random = new SecureRandom();
                long randomId = random.nextLong();
                if (randomId == 0L) {
                    randomId = random.nextLong();
                    if (randomId == 0L) {
                        utils.zzj().i.a("Utils falling back to Random for random id");
                    }
                }
                utils.d.set(randomId);
                ((p1_2) utils.a).G.incrementAndGet();
                utils.b = true;
                u0_2 prefs = scion.h;
                if (prefs.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // The prefs file is opened in mode 0, which is Context.MODE_PRIVATE, and its
                // has_been_opened value is read before being set. So s is false only on the first
                // start-up that finds the key missing.
                prefs.c = ((p1_2) prefs.a).a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                prefs.s = prefs.c.getBoolean("has_been_opened", false);
                if (!prefs.s) {
                    SharedPreferences.Editor openedEditor = prefs.c.edit();
                    openedEditor.putBoolean("has_been_opened", true);
                    openedEditor.apply();
                }
                // x0_2 gets the configured value clamped at zero, so a negative value from v_2.d
                // becomes 0.
                prefs.f = new x0_2(prefs, Math.max(0L, ((Long) v_2.d.a(null)).longValue()));
                ((p1_2) prefs.a).G.incrementAndGet();
                prefs.b = true;
                i0_2 registeredIdentity = scion.w;
                if (registeredIdentity.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                p1_2 identityScion = (p1_2) registeredIdentity.a;
                Context identityContext = identityScion.a;
                String customPackageName = identityScion.s;
                String packageName = identityContext.getPackageName();
                Context appContext = identityScion.a;
                PackageManager packageManager = appContext.getPackageManager();
                // These defaults are kept when the lookups below fail or are skipped. versionCode
                // stays Integer.MIN_VALUE whenever no package info was read.
                String installer = "unknown";
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                // Without a PackageManager, the installer stays "unknown", the version values keep
                // their defaults, and the instant-app flag below is set to 0.
                if (packageManager == null) {
                    n0_2 identityLog = registeredIdentity.zzj();
                    o0_2 appId = n0_2.j(packageName);
                    identityLog.f.b("PackageManager is null, app identity information might be inaccurate. appId", appId);
                } else {
                    try {
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        n0_2 identityLog = registeredIdentity.zzj();
                        o0_2 appId = n0_2.j(packageName);
                        identityLog.f.b("Error retrieving app installer package name. appId", appId);
                    }
                    // A null installer is stored as "manual_install" and the Play Store's package
                    // name "com.android.vending" as an empty string. Any other name is stored as
                    // returned, and an IllegalArgumentException keeps "unknown".
                    if (installer == null) {
                        installer = "manual_install";
                    } else if ("com.android.vending".equals(installer)) {
                        installer = "";
                    }
                    String appName = "Unknown";
                    try {
                        // appName is used only in the error log. A missing label falls back to
                        // "Unknown".
                        PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        n0_2 identityLog = registeredIdentity.zzj();
                        o0_2 appId = n0_2.j(packageName);
                        identityLog.f.c("Error retrieving package info. appId, appName", appId, appName);
                    }
                }
                registeredIdentity.c = packageName;
                registeredIdentity.f = installer;
                registeredIdentity.d = versionName;
                registeredIdentity.e = versionCode;
                registeredIdentity.g = 0L;
                String providedAppId = identityScion.b;
                // The provided id is used only when it is non-empty and the scion's c equals "am";
                // it is then placed in m below.
                boolean useProvidedAppId = !TextUtils.isEmpty(providedAppId) && "am".equals(identityScion.c);
                int measurementState = identityScion.h();
                // The state only chooses which message and which log level are written here. Any
                // value outside 0 to 8 also logs "Invalid scion state in identity".
                switch (measurementState) {
                    case 0:
                        registeredIdentity.zzj().n.a("App measurement collection enabled");
                        break;
                    case 1:
                        registeredIdentity.zzj().l.a("App measurement deactivated via the manifest");
                        break;
                    case 2:
                        registeredIdentity.zzj().n.a("App measurement deactivated via the init parameters");
                        break;
                    case 3:
                        registeredIdentity.zzj().l.a("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        registeredIdentity.zzj().l.a("App measurement disabled via the manifest");
                        break;
                    case 5:
                        registeredIdentity.zzj().n.a("App measurement disabled via the init parameters");
                        break;
                    case 6:
                        registeredIdentity.zzj().k.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        registeredIdentity.zzj().l.a("App measurement disabled via the global data collection setting");
                        break;
                    case 8:
                        registeredIdentity.zzj().l.a("App measurement disabled due to denied storage consent");
                        break;
                    default:
                        registeredIdentity.zzj().l.a("App measurement disabled");
                        registeredIdentity.zzj().g.a("Invalid scion state in identity");
                        break;
                }

                // Only state 0 counts as enabled, and that affects only the log line further down.
                boolean collectionEnabled = measurementState == 0;
                registeredIdentity.l = "";
                registeredIdentity.m = "";
                if (useProvidedAppId) {
                    registeredIdentity.m = providedAppId;
                }

                try {
                    Preconditions.checkNotNull(appContext);
                    Resources resources = appContext.getResources();
                    // getIdentifier returns 0 when there is no such resource, which is handled the
                    // same way as a failed getString. The lookup package is customPackageName when
                    // it is non-empty, and k1_2.a(appContext) otherwise.
                    int googleAppIdRes = resources.getIdentifier("google_app_id", "string",
                            !TextUtils.isEmpty(customPackageName) ? customPackageName : k1_2.a(appContext));
                    String googleAppId;
                    if (googleAppIdRes != 0) {
                        try {
                            googleAppId = resources.getString(googleAppIdRes);
                        } catch (Resources.NotFoundException e) {
                            googleAppId = null;
                        }
                    } else {
                        googleAppId = null;
                    }
                    registeredIdentity.l = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    // Once a google_app_id is found, m is overwritten by the admob_app_id lookup,
                    // even when that lookup yields null. This replaces any value set from the
                    // provided id above.
                    if (!TextUtils.isEmpty(googleAppId)) {
                        Preconditions.checkNotNull(appContext);
                        Resources adMobResources = appContext.getResources();
                        int adMobAppIdRes = adMobResources.getIdentifier("admob_app_id", "string",
                                TextUtils.isEmpty(customPackageName) ? k1_2.a(appContext) : customPackageName);
                        String adMobAppId;
                        if (adMobAppIdRes != 0) {
                            try {
                                adMobAppId = adMobResources.getString(adMobAppIdRes);
                            } catch (Resources.NotFoundException e) {
                                adMobAppId = null;
                            }
                        } else {
                            adMobAppId = null;
                        }
                        registeredIdentity.m = adMobAppId;
                    }
                    // The log shows l, or m when l is empty.
                    if (collectionEnabled) {
                        registeredIdentity.zzj().n.c("App measurement enabled for app package, google app id", registeredIdentity.c,
                                TextUtils.isEmpty(registeredIdentity.l) ? registeredIdentity.m : registeredIdentity.l);
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException anywhere in the id lookup leaves l and m at
                    // whatever values were assigned before it was thrown.
                    n0_2 identityLog = registeredIdentity.zzj();
                    o0_2 appId = n0_2.j(packageName);
                    identityLog.f.c("Fetching Google App Id failed with exception. appId", appId, e);
                }

                // i is cleared first, so it stays null unless a safelist is read and accepted
                // below.
                registeredIdentity.i = null;
                v.e_2 identitySettings = identityScion.g;
                identitySettings.getClass();
                Preconditions.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = identitySettings.t();
                Integer safelistResource;
                // The metadata entry is read as an int and used as the id of a string-array
                // resource. A null bundle is logged; a missing key just yields no safelist.
                if (metadata == null) {
                    identitySettings.zzj().f.a("Failed to load metadata: Metadata bundle is null");
                    safelistResource = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    safelistResource = metadata.getInt("analytics.safelisted_events");
                } else {
                    safelistResource = null;
                }

                List<String> safelistedEvents;
                if (safelistResource != null) {
                    try {
                        String[] eventNames = ((p1_2) identitySettings.a).a.getResources().getStringArray(safelistResource);
                        if (eventNames != null) {
                            safelistedEvents = Arrays.asList(eventNames);
                        } else {
                            safelistedEvents = null;
                        }
                    } catch (Resources.NotFoundException e) {
                        identitySettings.zzj().f.b("Failed to load string array from metadata: resource not found", e);
                        safelistedEvents = null;
                    }
                } else {
                    safelistedEvents = null;
                }

                // The safelist is kept only when it is missing or every event name in it is valid.
                boolean safelistAccepted = true;
                if (safelistedEvents != null) {
                    // An empty list counts as rejected, so i stays null. For example, a valid list
                    // ["a","b"] is kept, while a list whose second name fails a0 is dropped
                    // completely and no names are kept.
                    if (safelistedEvents.isEmpty()) {
                        registeredIdentity.zzj().k.a("Safelisted event list is empty. Ignoring");
                        safelistAccepted = false;
                    } else {
                        for (String eventName : safelistedEvents) {
                            if (!registeredIdentity.c().a0("safelisted event", eventName)) {
                                safelistAccepted = false;
                                break;
                            }
                        }
                    }
                }
                if (safelistAccepted) {
                    registeredIdentity.i = safelistedEvents;
                }

                // k is 1 for an instant app and 0 otherwise, and also 0 whenever there is no
                // PackageManager.
                if (packageManager != null) {
                    registeredIdentity.k = InstantApps.isInstantApp(appContext) ? 1 : 0;
                } else {
                    registeredIdentity.k = 0;
                }

                // This completes the identity, the third component to bump G in this case.
                identityScion.G.incrementAndGet();
                registeredIdentity.b = true;
                n0_2 log = scion.i;
                p1_2.d(log);
                Long version = 87000L;
                p0_2 infoLog = log.l;
                infoLog.b("App measurement initialized, version", version);
                p1_2.d(log);
                infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String debugAppId = identity.k();
                // The faster-debug hints are logged only when scion.b is empty. d0 compares
                // debugAppId with settings.c to choose between the "enabled" message and the
                // setprop instruction.
                boolean noProvidedAppId = TextUtils.isEmpty(scion.b);
                v.e_2 settings = scion.g;
                if (noProvidedAppId) {
                    if (utils.d0(debugAppId, settings.c)) {
                        p1_2.d(log);
                        infoLog.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        p1_2.d(log);
                        infoLog.a("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + debugAppId);
                    }
                }

                p1_2.d(log);
                log.m.a("Debug-level message logging enabled");
                int expectedComponents = scion.E;
                AtomicInteger initializedComponents = scion.G;
                // A mismatch between the expected count E and the counter G is only logged;
                // start-up continues either way.
                if (expectedComponents != initializedComponents.get()) {
                    p1_2.d(log);
                    Integer expectedCount = scion.E;
                    Integer initializedCount = initializedComponents.get();
                    log.f.c("Not all components initialized", expectedCount, initializedCount);
                }

                // x is set before consent and service work starts, and initConfig.g is kept for
                // the consent and DMA decisions below.
                scion.x = true;
                zzdq initParams = initConfig.g;
                j1_2 currentScheduler = scion.j;
                p1_2.d(currentScheduler);
                currentScheduler.d();
                // The trigger receiver is registered only when both feature checks pass and
                // utils.i0() returns 1. The same checks guard the trigger thread started at the
                // end of this case.
                if (zzpy.zza() && settings.o(null, v_2.E0)) {
                    p1_2.b(utils);
                    utils.d();
                    if (utils.i0() == 1L) {
                        utils.d();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        p1_2 receiverScion = (p1_2) utils.a;
                        zzo receiver = new zzo(receiverScion);
                        ContextCompat.registerReceiver(receiverScion.a, receiver, filter, 2);
                        utils.zzj().m.a("Registered app receiver");
                    }
                }

                // Chooses a consent value to apply. The first branch uses b2 values from
                // settings.l, where UNINITIALIZED means unset, and runs when the zznw check and
                // the X0 flag both hold. The other branch uses nullable Booleans from settings.n,
                // where null means unset. Both try the same three sources in the same order.
                p1_2.b(prefs);
                d2 storedConsent = prefs.n();
                boolean granularConsent = zznw.zza();
                c2 analyticsStorage = c2.ANALYTICS_STORAGE;
                b2 uninitialized = b2.UNINITIALIZED;
                long initTime = scion.H;
                j2 eventManager = scion.p;
                int storedSource = storedConsent.b;
                d2 consent;
                if (granularConsent && settings.o(null, v_2.X0)) {
                    b2 adStorage = settings.l("google_analytics_default_allow_ad_storage");
                    b2 analyticsStorageDefault = settings.l("google_analytics_default_allow_analytics_storage");
                    // Manifest defaults win when either of them is set and prefs.h(-10) allows it.
                    // For example, with only the ad storage default set, the map holds AD_STORAGE
                    // set to that value and ANALYTICS_STORAGE set to UNINITIALIZED, at source -10.
                    if ((adStorage != uninitialized || analyticsStorageDefault != uninitialized) && prefs.h(-10)) {
                        EnumMap<c2, b2> consentMap = new EnumMap<>(c2.class);
                        consentMap.put(c2.AD_STORAGE, adStorage);
                        consentMap.put(analyticsStorage, analyticsStorageDefault);
                        consent = new d2(consentMap, -10);
                    } else if (!TextUtils.isEmpty(scion.k().l())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        // With a non-empty app id and one of the listed stored sources, an empty
                        // d2 at source -10 is applied right away through x with a false flag, and
                        // nothing more is chosen here.
                        p1_2.c(eventManager);
                        eventManager.x(new d2(null, null, -10), initTime, false);
                        consent = null;
                    } else if (TextUtils.isEmpty(scion.k().l()) && initParams != null && initParams.zzg != null && prefs.h(30)) {
                        // Without an app id, the initParams bundle zzg is used at source 30 when
                        // prefs.h(30) allows it. The result is dropped when q() reports false.
                        consent = d2.e(30, initParams.zzg);
                        if (!consent.q()) {
                            consent = null;
                        }
                    } else {
                        consent = null;
                    }
                } else {
                    Boolean adStorage = settings.n("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorageDefault = settings.n("google_analytics_default_allow_analytics_storage");
                    if ((adStorage != null || analyticsStorageDefault != null) && prefs.h(-10)) {
                        // Same order as the branch above, with Boolean values in place of the b2
                        // map.
                        consent = new d2(adStorage, analyticsStorageDefault, -10);
                    } else if (!TextUtils.isEmpty(scion.k().l())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        p1_2.c(eventManager);
                        eventManager.x(new d2(null, null, -10), initTime, false);
                        consent = null;
                    } else if (TextUtils.isEmpty(scion.k().l()) && initParams != null && initParams.zzg != null && prefs.h(30)) {
                        consent = d2.e(30, initParams.zzg);
                        if (!consent.q()) {
                            consent = null;
                        }
                    } else {
                        consent = null;
                    }
                }

                // A chosen value is applied through x, with its last argument taken from the a1
                // flag. Otherwise the stored consent is used unchanged.
                if (consent != null) {
                    p1_2.c(eventManager);
                    eventManager.x(consent, initTime, settings.o(null, v_2.a1));
                } else {
                    consent = storedConsent;
                }
                p1_2.c(eventManager);
                // w runs in every case, with either the new or the stored consent.
                eventManager.w(consent);

                boolean dmaEnabled = zzon.zza();
                p1_2 eventScion = (p1_2) eventManager.a;
                // DMA defaults follow the same order as consent, but compare sources with d2.h
                // against the source stored under dma_consent_settings. The labeled block lets a
                // manifest default end all DMA handling as soon as it is applied.
                dmaDefaults:
                {
                    if (dmaEnabled && settings.o(null, v_2.K0)) {
                        prefs.d();
                        int dmaSource = o.c(prefs.l().getString("dma_consent_settings", null)).a;
                        if (zznw.zza() && settings.o(null, v_2.X0)) {
                            b2 adUserData = settings.l("google_analytics_default_allow_ad_user_data");
                            // A set ad_user_data default is applied at source -10 only when
                            // d2.h(-10, dmaSource) allows it; it then leaves the whole DMA block.
                            if (adUserData != uninitialized && d2.h(-10, dmaSource)) {
                                p1_2.c(eventManager);
                                EnumMap<c2, b2> dmaMap = new EnumMap<>(c2.class);
                                dmaMap.put(c2.AD_USER_DATA, adUserData);
                                eventManager.v(new o(dmaMap, -10, null, null), settings.o(null, v_2.a1));
                                break dmaDefaults;
                            }
                        } else {
                            Boolean adUserData = settings.n("google_analytics_default_allow_ad_user_data");
                            if (adUserData != null && d2.h(-10, dmaSource)) {
                                p1_2.c(eventManager);
                                eventManager.v(new o(-10, null, adUserData, null), settings.o(null, v_2.a1));
                                break dmaDefaults;
                            }
                        }
                        // With a non-empty app id and a stored DMA source of 0 or 30, an empty o
                        // at source -10 is applied and the initParams branches below are skipped.
                        if (!TextUtils.isEmpty(scion.k().l()) && (dmaSource == 0 || dmaSource == 30)) {
                            p1_2.c(eventManager);
                            eventManager.v(new o(-10, null, null, null), settings.o(null, v_2.a1));
                        } else {
                            // Without an app id, the bundle-derived settings are applied at source
                            // 30 only if at least one value in their map is not UNINITIALIZED.
                            if (TextUtils.isEmpty(scion.k().l()) && initParams != null && initParams.zzg != null && d2.h(30, dmaSource)) {
                                o dmaSettings = o.b(30, initParams.zzg);
                                boolean hasSetValue = false;
                                for (Object value : dmaSettings.e.values()) {
                                    if ((b2) value != uninitialized) {
                                        hasSetValue = true;
                                        break;
                                    }
                                }
                                if (hasSetValue) {
                                    p1_2.c(eventManager);
                                    eventManager.v(dmaSettings, settings.o(null, v_2.a1));
                                }
                            }
                            // allow_personalized_ads is set from the bundle only when prefs.n
                            // holds no value yet and o.a finds a value in the bundle.
                            if (TextUtils.isEmpty(scion.k().l()) && initParams != null && initParams.zzg != null && prefs.n.a() == null) {
                                Boolean personalizedAds = o.a(initParams.zzg);
                                if (personalizedAds != null) {
                                    p1_2.c(eventManager);
                                    eventManager.u(initParams.zze, "allow_personalized_ads", personalizedAds.toString(), false,
                                            eventScion.n.currentTimeMillis());
                                }
                            }
                        }
                    }
                }

                // The TCF listener is set up when the flag google_analytics_tcf_data_enabled is
                // missing or true; only an explicit false turns it off.
                if (zzqw.zza() && settings.o(null, v_2.U0)) {
                    Boolean tcfEnabled = settings.n("google_analytics_tcf_data_enabled");
                    if (tcfEnabled == null || tcfEnabled) {
                        p1_2.d(log);
                        log.m.a("TCF client enabled.");
                        p1_2.c(eventManager);
                        eventManager.d();
                        eventManager.zzj().m.a("Register tcfPrefChangeListener.");
                        // r and the listener q are created only once per eventManager.
                        // Registration with the prefs returned by k() and the D() call still run
                        // on every pass.
                        if (eventManager.q == null) {
                            eventManager.r = new v2(eventManager, eventScion, 0);
                            q2 tcfListener = new q2();
                            tcfListener.a = eventManager;
                            eventManager.q = tcfListener;
                        }
                        eventManager.b().k().registerOnSharedPreferenceChangeListener(eventManager.q);
                        p1_2.c(eventManager);
                        eventManager.D();
                    }
                }

                // The first-open time is written only while it reads 0, so later start-ups keep
                // the first value. An app-id change below overwrites it.
                y0_2 firstOpenTime = prefs.g;
                if (firstOpenTime.a() == 0L) {
                    p1_2.d(log);
                    Long firstOpen = initTime;
                    log.n.b("Persisting first open", firstOpen);
                    firstOpenTime.b(initTime);
                }

                p1_2.c(eventManager);
                q1_2 consentHelper = eventManager.n;
                // When both c() and d() of the consent helper hold, the x preference of the
                // helper's prefs is cleared.
                if (consentHelper.c() && consentHelper.d()) {
                    u0_2 helperPrefs = consentHelper.a.h;
                    p1_2.b(helperPrefs);
                    helperPrefs.x.b(null);
                }

                // Service set-up runs only when scion.f() is true. In the other case it checks
                // permissions and components and logs problems when e() is true, and only writes
                // logs either way.
                serviceSetup:
                {
                    if (!scion.f()) {
                        if (scion.e()) {
                            p1_2.b(utils);
                            // Missing INTERNET or ACCESS_NETWORK_STATE permissions are only
                            // logged; start-up goes on regardless.
                            if (!utils.e0("android.permission.INTERNET")) {
                                p1_2.d(log);
                                log.f.a("App is missing INTERNET permission");
                            }
                            if (!utils.e0("android.permission.ACCESS_NETWORK_STATE")) {
                                p1_2.d(log);
                                log.f.a("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context scionContext = scion.a;
                            // The receiver and job service checks are skipped for instant-app
                            // callers and when settings.s() is true.
                            if (!Wrappers.packageManager(scionContext).isCallerInstantApp() && !settings.s()) {
                                if (!m4.K(scionContext)) {
                                    p1_2.d(log);
                                    log.f.a("AppMeasurementReceiver not registered/enabled");
                                }
                                Preconditions.checkNotNull(scionContext);
                                boolean jobServiceEnabled;
                                try {
                                    // The service counts as enabled only when its ServiceInfo
                                    // exists and is marked enabled. A missing entry or a missing
                                    // PackageManager counts as disabled.
                                    PackageManager scionPackageManager = scionContext.getPackageManager();
                                    if (scionPackageManager != null) {
                                        ServiceInfo serviceInfo = scionPackageManager.getServiceInfo(new ComponentName(scionContext,
                                                "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                        jobServiceEnabled = serviceInfo != null && serviceInfo.enabled;
                                    } else {
                                        jobServiceEnabled = false;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    jobServiceEnabled = false;
                                }
                                if (!jobServiceEnabled) {
                                    p1_2.d(log);
                                    log.f.a("AppMeasurementService not registered/enabled");
                                }
                            }
                            p1_2.d(log);
                            log.f.a("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // An app id is present when l() is non-empty, or else when the identity's
                        // m is non-empty. h() is called before m is read.
                        boolean noGmpAppId = TextUtils.isEmpty(scion.k().l());
                        z0_2 analyticsIdPref = prefs.h;
                        boolean hasAppId = !noGmpAppId;
                        if (noGmpAppId) {
                            i0_2 currentIdentity = scion.k();
                            currentIdentity.h();
                            hasAppId = !TextUtils.isEmpty(currentIdentity.m);
                        }
                        if (hasAppId) {
                            scion.o();
                            String gmpAppId = scion.k().l();
                            prefs.d();
                            String storedGmpAppId = prefs.l().getString("gmp_app_id", null);
                            i0_2 checkedIdentity = scion.k();
                            checkedIdentity.h();
                            String adMobAppId = checkedIdentity.m;
                            prefs.d();
                            // m4.Q compares the current ids with the gmp_app_id and admob_app_id
                            // stored in prefs. When it reports a change, every preference is
                            // cleared, except that measurement_enabled is written back if it
                            // existed. For example, a stored false survives the clear and a
                            // missing key stays missing.
                            if (m4.Q(gmpAppId, storedGmpAppId, adMobAppId, prefs.l().getString("admob_app_id", null))) {
                                p1_2.d(log);
                                log.l.a("Rechecking which service to use due to a GMP App Id change");
                                prefs.d();
                                prefs.d();
                                Boolean measurementEnabled;
                                if (prefs.l().contains("measurement_enabled")) {
                                    measurementEnabled = prefs.l().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor clearEditor = prefs.l().edit();
                                clearEditor.clear();
                                clearEditor.apply();
                                if (measurementEnabled != null) {
                                    prefs.d();
                                    SharedPreferences.Editor enabledEditor = prefs.l().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                    enabledEditor.apply();
                                }
                                // After the clear, l().m(), q() and p() on the service client are
                                // run, the first-open time is reset to this start-up's time, and
                                // the analytics id preference is cleared.
                                scion.l().m();
                                scion.u.q();
                                scion.u.p();
                                firstOpenTime.b(initTime);
                                analyticsIdPref.b(null);
                            }
                            // The current ids are stored every time an id is present, so the next
                            // start-up compares against these values.
                            String newGmpAppId = scion.k().l();
                            prefs.d();
                            SharedPreferences.Editor gmpEditor = prefs.l().edit();
                            gmpEditor.putString("gmp_app_id", newGmpAppId);
                            gmpEditor.apply();
                            i0_2 latestIdentity = scion.k();
                            latestIdentity.h();
                            String newAdMobAppId = latestIdentity.m;
                            prefs.d();
                            SharedPreferences.Editor adMobEditor = prefs.l().edit();
                            adMobEditor.putString("admob_app_id", newAdMobAppId);
                            adMobEditor.apply();
                        }
                        // Without analytics storage consent, the stored analytics id is cleared
                        // before its value is passed to eventManager.p.
                        if (!prefs.n().i(analyticsStorage)) {
                            analyticsIdPref.b(null);
                        }
                        p1_2.c(eventManager);
                        eventManager.p(analyticsIdPref.a());
                        p1_2.b(utils);
                        boolean hasRemoteConfig = false;
                        // Loading the class by name from the app's class loader tests whether
                        // Remote Config is present; a ClassNotFoundException leaves the flag
                        // false.
                        try {
                            ((p1_2) utils.a).a.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException e) {
                            // Remote Config is not part of the app.
                        }
                        // Without Remote Config, a non-empty rollouts preference is logged and
                        // cleared.
                        if (!hasRemoteConfig) {
                            z0_2 rolloutsPref = prefs.w;
                            if (!TextUtils.isEmpty(rolloutsPref.a())) {
                                p1_2.d(log);
                                log.i.a("Remote config removed with active feature rollouts");
                                rolloutsPref.b(null);
                            }
                        }
                        // With neither a gmp app id nor an m value, the rest of the service set-up
                        // is skipped.
                        if (TextUtils.isEmpty(scion.k().l())) {
                            i0_2 currentIdentity = scion.k();
                            currentIdentity.h();
                            if (TextUtils.isEmpty(currentIdentity.m)) {
                                break serviceSetup;
                            }
                        }
                        boolean collectionActive = scion.e();
                        SharedPreferences sharedPrefs = prefs.c;
                        // j is called only when prefs has no deferred_analytics_collection entry
                        // yet and the deactivated flag is not true. It receives the opposite of
                        // e(), so an active collection stores false.
                        if (sharedPrefs == null || !sharedPrefs.contains("deferred_analytics_collection")) {
                            Boolean deactivated = settings.n("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated)) {
                                prefs.j(!collectionActive);
                            }
                        }
                        // A() is called only while collection is active.
                        if (collectionActive) {
                            p1_2.c(eventManager);
                            eventManager.A();
                        }
                        q3 sessionManager = scion.k;
                        p1_2.c(sessionManager);
                        sessionManager.e.d();
                        // m gets a fresh empty AtomicReference. The consent bundle read from
                        // prefs.z is passed to the r1_2 job given to l, together with the metadata
                        // from w(false).
                        scion.n().m(new AtomicReference<>());
                        f3 currentServiceClient = scion.n();
                        Bundle consentBundle = prefs.z.a();
                        currentServiceClient.d();
                        currentServiceClient.h();
                        zzn appMetadata = currentServiceClient.w(false);
                        currentServiceClient.l(new r1_2(currentServiceClient, appMetadata, consentBundle));
                    }
                }

                // The trigger task runs on a new plain Thread rather than on the scheduler, under
                // the same checks used for the receiver registration above.
                if (zzpy.zza() && settings.o(null, v_2.E0)) {
                    p1_2.b(utils);
                    utils.d();
                    if (utils.i0() == 1L) {
                        p1_2.c(eventManager);
                        o1_2 triggerTask = new o1_2(0);
                        triggerTask.b = eventManager;
                        new Thread(triggerTask).start();
                    }
                }
                // prefs.p is set to true as the last step of start-up, after every other step has
                // run.
                prefs.p.a(true);
                return;
            }
            case 6:
            {
                // Kind 6 hands the zzac property in arg to the worker of the s1_2 in owner,
                // calling l when c.b() is null and D otherwise. The package name a must be
                // non-null, and the call is skipped when G finds no metadata for it.
                s1_2 serviceImpl = (s1_2) this.owner;
                serviceImpl.a.T();
                zzac conditionalProperty = (zzac) this.arg;
                if (conditionalProperty.c.b() == null) {
                    f4 worker = serviceImpl.a;
                    worker.getClass();
                    zzn appMetadata = worker.G((String) Preconditions.checkNotNull(conditionalProperty.a));
                    if (appMetadata != null) {
                        worker.l(conditionalProperty, appMetadata);
                    }
                } else {
                    f4 worker = serviceImpl.a;
                    worker.getClass();
                    zzn appMetadata = worker.G((String) Preconditions.checkNotNull(conditionalProperty.a));
                    if (appMetadata != null) {
                        worker.D(conditionalProperty, appMetadata);
                    }
                }
                return;
            }
            case 7:
            {
                // Kind 7 queues triggers from owner that are newer than those already recorded,
                // then calls E(). Below API 30 it calls only d() and queues nothing.
                // SparseArray.contains exists only from API 30 on.
                j2 eventManager = (j2) this.arg;
                eventManager.d();
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray registered = eventManager.b().m();
                    for (zzmv trigger : (List<zzmv>) this.owner) {
                        // A trigger is skipped when its key c is recorded with a value at least
                        // its b. For example, with 5 recorded as 100, a trigger with c 5 and b 90
                        // is skipped, one with b 120 is added, and one with c 7 is added.
                        if (registered.contains(trigger.c) && (Long) registered.get(trigger.c) >= trigger.b) {
                            continue;
                        }
                        eventManager.F().add(trigger);
                    }
                    eventManager.E();
                }
                return;
            }
            case 8:
            {
                // Kind 8 stores the string in owner as the identity's p and calls m() only on a
                // real change. For example, null to "x" does not call it, "x" to "y" does, "x" to
                // "x" does not, and "x" to null does.
                q_2 eventManager = (j2) this.arg;
                i0_2 identity = ((p1_2) eventManager.a).k();
                String previousValue = identity.p;
                String newValue = (String) this.owner;
                boolean changed = previousValue != null && !previousValue.equals(newValue);
                identity.p = newValue;
                if (changed) {
                    ((p1_2) eventManager.a).k().m();
                }
                return;
            }
            case 9:
                fetchSessionId();
                return;
            case 10:
                applyDmaConsent();
                return;
            // Kind 11 passes the Boolean in arg to o on the j2 in owner, with true as the second
            // argument.
            case 11:
                ((j2) this.owner).o((Boolean) this.arg, true);
                return;
            case 12:
                setEventInterceptor();
                return;
            case 13:
                sendCurrentScreen();
                return;
            case 14:
                handleServiceDisconnect();
                return;
            case 15:
                queueRunnable();
                return;
            case 16:
                resolveContinuation();
                return;
            case 17:
                continueWithTaskResult();
                return;
            case 18:
                notifyComplete();
                return;
            case 19:
                notifyFailure();
                return;
            case 20:
                continueWithTaskVoid();
                return;
            default:
                // Any kind above 20 runs the Callable in owner and completes the p_2 task in arg
                // with h on success and g on failure.
                p_2 task = (p_2) this.arg;
                try {
                    Object result = ((Callable) this.owner).call();
                    task.h(result);
                    return;
                } catch (Exception e) {
                    task.g(e);
                    return;
                } catch (Throwable t) {
                    task.g(new RuntimeException(t));
                    return;
                }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 builds a custom string. It starts a0.d_2 with this class's simple name and
        // links a new c holder to the callback in owner. Every other kind uses Object.toString.
        switch (this.kind) {
            case 0:
                a0.d_2 helper = new a0.d_2(TaskRunnable.class.getSimpleName());
                c holder = new c();
                ((c) helper.d).b = holder;
                helper.d = holder;
                holder.a = (c) this.owner;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Fills the currency table with 123 fixed entries, indices 0 to 122, using the application
     * object in arg for the localized names. It then sends message 0 to the handler in owner and
     * turns the current thread into a looper thread.
     */
    private final void setUpCurrencies() {
        // Looper.prepare throws a RuntimeException if this thread already has a Looper, so this
        // method can run only once on a given thread.
        Looper.prepare();

        // Each call passes an index, the currency code, two double values, the localized name,
        // space-separated lowercase country codes, the symbol, and a last int that stays the same
        // within each blank-line-separated group. Here the last int is 4.
        CurrencyUtils.insertCurrency(0, "EUR", 0.877320, 0.880785, ((SmartCurrency) arg).getString(R.string.cur_eur), "ad at be cy de ee es fi fr gr ie it lt lu mc me mt nl pt si sk sm", "€", 4);
        CurrencyUtils.insertCurrency(1, "GBP", 0.744990, 0.752525, ((SmartCurrency) arg).getString(R.string.cur_gbp), "gb", "£", 4);
        CurrencyUtils.insertCurrency(2, "CHF", 0.823015, 0.828695, ((SmartCurrency) arg).getString(R.string.cur_chf), "ch", "Fr", 4);
        CurrencyUtils.insertCurrency(3, "RUB", 82.6485, 82.6570, ((SmartCurrency) arg).getString(R.string.cur_rub), "ru", "₽", 4);
        CurrencyUtils.insertCurrency(4, "PLN", 3.74404, 3.76625, ((SmartCurrency) arg).getString(R.string.cur_pln), "pl", "zł", 4);
        CurrencyUtils.insertCurrency(5, "NOK", 10.3385, 10.4635, ((SmartCurrency) arg).getString(R.string.cur_nok), "no", "kr", 4);
        CurrencyUtils.insertCurrency(6, "SEK", 9.60193, 9.69754, ((SmartCurrency) arg).getString(R.string.cur_sek), "se", "kr", 4);
        CurrencyUtils.insertCurrency(7, "DKK", 6.54924, 6.57453, ((SmartCurrency) arg).getString(R.string.cur_dkk), "dk", "kr", 4);
        CurrencyUtils.insertCurrency(8, "CZK", 21.8875, 21.9747, ((SmartCurrency) arg).getString(R.string.cur_czk), "cz", "Kč", 4);
        CurrencyUtils.insertCurrency(9, "HUF", 354.681, 357.314, ((SmartCurrency) arg).getString(R.string.cur_huf), "hu", "Ft", 4);
        CurrencyUtils.insertCurrency(10, "RON", 4.36690, 4.37841, ((SmartCurrency) arg).getString(R.string.cur_ron), "ro", "lei", 4);
        CurrencyUtils.insertCurrency(11, "ISK", 128.179, 127.980, ((SmartCurrency) arg).getString(R.string.cur_isk), "is", "kr", 4);
        CurrencyUtils.insertCurrency(12, "UAH", 41.511, 41.7896, ((SmartCurrency) arg).getString(R.string.cur_uah), "ua", "₴", 4);
        CurrencyUtils.insertCurrency(13, "HRK", 6.60610, 6.63710, ((SmartCurrency) arg).getString(R.string.cur_hrk), "hr", "kn", 4);
        CurrencyUtils.insertCurrency(14, "RSD", 102.825, 103.172, ((SmartCurrency) arg).getString(R.string.cur_rsd), "cs", "дин", 4);
        CurrencyUtils.insertCurrency(15, "BGN", 1.716060, 1.720930, ((SmartCurrency) arg).getString(R.string.cur_bgn), "bg", "лв", 4);
        CurrencyUtils.insertCurrency(16, "BYN", 3.25865, 3.26997, ((SmartCurrency) arg).getString(R.string.cur_byn), "by", "Br", 4);
        CurrencyUtils.insertCurrency(17, "BAM", 1.715760, 1.720970, ((SmartCurrency) arg).getString(R.string.cur_bam), "ba", "KM", 4);
        CurrencyUtils.insertCurrency(18, "MKD", 53.9598, 54.1464, ((SmartCurrency) arg).getString(R.string.cur_mkd), "mk", "ден", 4);
        CurrencyUtils.insertCurrency(19, "ALL", 86.7425, 86.8892, ((SmartCurrency) arg).getString(R.string.cur_all), "al", "L", 4);
        CurrencyUtils.insertCurrency(20, "GEL", 2.74046, 2.73997, ((SmartCurrency) arg).getString(R.string.cur_gel), "ge", "ლ", 4);
        CurrencyUtils.insertCurrency(21, "MDL", 17.0573, 17.2460, ((SmartCurrency) arg).getString(R.string.cur_mdl), "md", "L", 4);

        // USD is the only entry whose two values are both exactly 1.0. This group uses 5 as the
        // last argument.
        CurrencyUtils.insertCurrency(22, "USD", 1.0, 1.0, ((SmartCurrency) arg).getString(R.string.cur_usd), "us", "$", 5);
        CurrencyUtils.insertCurrency(23, "CAD", 1.38382, 1.38811, ((SmartCurrency) arg).getString(R.string.cur_cad), "ca", "$", 5);
        CurrencyUtils.insertCurrency(24, "MXN", 19.5907, 19.5417, ((SmartCurrency) arg).getString(R.string.cur_mxn), "mx", "$", 5);
        CurrencyUtils.insertCurrency(25, "DOP", 58.6785, 59.1035, ((SmartCurrency) arg).getString(R.string.cur_dop), "do", "RD$", 5);
        CurrencyUtils.insertCurrency(26, "PAB", 0.995789, 0.999248, ((SmartCurrency) arg).getString(R.string.cur_pab), "pa", "B/.", 5);
        CurrencyUtils.insertCurrency(27, "CRC", 503.448, 505.772, ((SmartCurrency) arg).getString(R.string.cur_crc), "cr", "₡", 5);
        CurrencyUtils.insertCurrency(28, "CUP", 26.5, 26.5, ((SmartCurrency) arg).getString(R.string.cur_cup), "cu", "$", 5);
        CurrencyUtils.insertCurrency(29, "HNL", 25.8136, 25.9045, ((SmartCurrency) arg).getString(R.string.cur_hnl), "hn", "L", 5);
        CurrencyUtils.insertCurrency(30, "NIO", 36.6423, 36.7697, ((SmartCurrency) arg).getString(R.string.cur_nio), "ni", "C$", 5);
        CurrencyUtils.insertCurrency(31, "JMD", 157.738, 158.137, ((SmartCurrency) arg).getString(R.string.cur_jmd), "jm", "J$", 5);
        CurrencyUtils.insertCurrency(32, "BBD", 2.01048, 2.01752, ((SmartCurrency) arg).getString(R.string.cur_bbd), "bb", "$", 5);
        CurrencyUtils.insertCurrency(33, "HTG", 130.288, 130.467, ((SmartCurrency) arg).getString(R.string.cur_htg), "ht", "G", 5);
        // One currency can list several country codes, as XCD does here with eight.
        CurrencyUtils.insertCurrency(34, "XCD", 2.70255, 2.70255, ((SmartCurrency) arg).getString(R.string.cur_xcd), "ag ai dm gd kn ms lc vc", "$", 5);

        // This group uses 6 as the last argument.
        CurrencyUtils.insertCurrency(35, "BRL", 5.65460, 5.68840, ((SmartCurrency) arg).getString(R.string.cur_brl), "br", "R$", 6);
        CurrencyUtils.insertCurrency(36, "ARS", 1177.99, 1174.69, ((SmartCurrency) arg).getString(R.string.cur_ars), "ar", "$", 6);
        CurrencyUtils.insertCurrency(37, "CLP", 943.99, 935.75, ((SmartCurrency) arg).getString(R.string.cur_clp), "cl", "$", 6);
        CurrencyUtils.insertCurrency(38, "COP", 4217.00, 4219.90, ((SmartCurrency) arg).getString(R.string.cur_cop), "co", "$", 6);
        CurrencyUtils.insertCurrency(39, "PEN", 3.65427, 3.67019, ((SmartCurrency) arg).getString(R.string.cur_pen), "pe", "S/.", 6);
        CurrencyUtils.insertCurrency(40, "VED", 86.5469, 83.3119, ((SmartCurrency) arg).getString(R.string.cur_ved), "ve", "Bs.D", 6);
        CurrencyUtils.insertCurrency(41, "UYU", 41.9234, 41.7174, ((SmartCurrency) arg).getString(R.string.cur_uyu), "uy", "$U", 6);
        CurrencyUtils.insertCurrency(42, "GTQ", 7.66886, 7.69586, ((SmartCurrency) arg).getString(R.string.cur_gtq), "gt", "Q", 6);
        CurrencyUtils.insertCurrency(43, "BOB", 6.89534, 6.90480, ((SmartCurrency) arg).getString(R.string.cur_bob), "bo", "Bs.", 6);
        CurrencyUtils.insertCurrency(44, "PYG", 7973.33, 7993.00, ((SmartCurrency) arg).getString(R.string.cur_pyg), "py", "₲", 6);
        CurrencyUtils.insertCurrency(45, "TTD", 6.75837, 6.78777, ((SmartCurrency) arg).getString(R.string.cur_ttd), "tt", "TT$", 6);
        CurrencyUtils.insertCurrency(46, "GYD", 208.325, 209.054, ((SmartCurrency) arg).getString(R.string.cur_gyd), "gy", "G$", 6);
        CurrencyUtils.insertCurrency(47, "AWG", 1.80250, 1.80000, ((SmartCurrency) arg).getString(R.string.cur_awg), "aw", "ƒ", 6);

        // This group uses 7 as the last argument and is the largest, running from index 48 to 74.
        CurrencyUtils.insertCurrency(48, "JPY", 142.387, 143.698, ((SmartCurrency) arg).getString(R.string.cur_jpy), "jp", "¥", 7);
        CurrencyUtils.insertCurrency(49, "INR", 85.0935, 85.3556, ((SmartCurrency) arg).getString(R.string.cur_inr), "in", "₹", 7);
        CurrencyUtils.insertCurrency(50, "KRW", 1437.76, 1440.71, ((SmartCurrency) arg).getString(R.string.cur_krw), "kr", "₩", 7);
        CurrencyUtils.insertCurrency(51, "CNY", 7.29498, 7.28770, ((SmartCurrency) arg).getString(R.string.cur_cny), "cn", "¥", 7);
        CurrencyUtils.insertCurrency(52, "HKD", 7.75748, 7.75833, ((SmartCurrency) arg).getString(R.string.cur_hkd), "hk", "HK$", 7);
        CurrencyUtils.insertCurrency(53, "TWD", 32.324, 32.512, ((SmartCurrency) arg).getString(R.string.cur_twd), "tw", "NT$", 7);
        CurrencyUtils.insertCurrency(54, "SGD", 1.30838, 1.31556, ((SmartCurrency) arg).getString(R.string.cur_sgd), "sg", "$", 7);
        CurrencyUtils.insertCurrency(55, "MOP", 7.95543, 7.98360, ((SmartCurrency) arg).getString(R.string.cur_mop), "mo", "$", 7);
        CurrencyUtils.insertCurrency(56, "THB", 33.3105, 33.7320, ((SmartCurrency) arg).getString(R.string.cur_thb), "th", "฿", 7);
        CurrencyUtils.insertCurrency(57, "IDR", 16779.8, 16861.3, ((SmartCurrency) arg).getString(R.string.cur_idr), "id", "Rp", 7);
        CurrencyUtils.insertCurrency(58, "MYR", 4.33197, 4.37699, ((SmartCurrency) arg).getString(R.string.cur_myr), "my", "RM", 7);
        CurrencyUtils.insertCurrency(59, "PHP", 56.2895, 56.2895, ((SmartCurrency) arg).getString(R.string.cur_php), "ph", "₱", 7);
        CurrencyUtils.insertCurrency(60, "VND", 25980.0, 25990.0, ((SmartCurrency) arg).getString(R.string.cur_vnd), "vn", "₫", 7);
        CurrencyUtils.insertCurrency(61, "BND", 1.30831, 1.31337, ((SmartCurrency) arg).getString(R.string.cur_bnd), "bn", "$", 7);
        CurrencyUtils.insertCurrency(62, "BDT", 120.984, 121.404, ((SmartCurrency) arg).getString(R.string.cur_bdt), "bd", "৳", 7);
        CurrencyUtils.insertCurrency(63, "PKR", 279.801, 281.173, ((SmartCurrency) arg).getString(R.string.cur_pkr), "pk", "₨", 7);
        CurrencyUtils.insertCurrency(64, "KZT", 510.668, 514.530, ((SmartCurrency) arg).getString(R.string.cur_kzt), "kz", "₸", 7);
        CurrencyUtils.insertCurrency(65, "UZS", 12902.0, 12917.4, ((SmartCurrency) arg).getString(R.string.cur_uzs), "uz", "лв", 7);
        CurrencyUtils.insertCurrency(66, "KGS", 87.4499, 87.4499, ((SmartCurrency) arg).getString(R.string.cur_kgs), "kg", "лв", 7);
        CurrencyUtils.insertCurrency(67, "TJS", 10.5049, 10.5719, ((SmartCurrency) arg).getString(R.string.cur_tjs), "tj", "\u0441.", 7);
        CurrencyUtils.insertCurrency(68, "NPR", 135.402, 136.475, ((SmartCurrency) arg).getString(R.string.cur_npr), "np", "₨", 7);
        CurrencyUtils.insertCurrency(69, "MNT", 3570.9, 3572.98, ((SmartCurrency) arg).getString(R.string.cur_mnt), "mn", "₮", 7);
        CurrencyUtils.insertCurrency(70, "MMK", 2099.88, 2099.64, ((SmartCurrency) arg).getString(R.string.cur_mmk), "mm", "K", 7);
        CurrencyUtils.insertCurrency(71, "KHR", 3986.17, 3999.86, ((SmartCurrency) arg).getString(R.string.cur_khr), "kh", "៛", 7);
        CurrencyUtils.insertCurrency(72, "LAK", 21537.5, 21613.7, ((SmartCurrency) arg).getString(R.string.cur_lak), "la", "₭", 7);
        CurrencyUtils.insertCurrency(73, "LKR", 298.223, 299.431, ((SmartCurrency) arg).getString(R.string.cur_lkr), "lk", "ரூ", 7);
        CurrencyUtils.insertCurrency(74, "MVR", 15.4099, 15.4098, ((SmartCurrency) arg).getString(R.string.cur_mvr), "mv", ".ރ", 7);

        // This group uses 8 as the last argument.
        CurrencyUtils.insertCurrency(75, "AED", 3.67310, 3.67305, ((SmartCurrency) arg).getString(R.string.cur_aed), "ae", "د.إ", 8);
        CurrencyUtils.insertCurrency(76, "SAR", 3.75115, 3.75140, ((SmartCurrency) arg).getString(R.string.cur_sar), "sa", "ر.س", 8);
        CurrencyUtils.insertCurrency(77, "IRR", 42112.5, 42100.0, ((SmartCurrency) arg).getString(R.string.cur_irr), "ir", "﷼", 8);
        CurrencyUtils.insertCurrency(78, "IQD", 1304.41, 1308.98, ((SmartCurrency) arg).getString(R.string.cur_iqd), "iq", "د.ع", 8);
        CurrencyUtils.insertCurrency(79, "TRY", 38.4197, 38.4510, ((SmartCurrency) arg).getString(R.string.cur_try), "tr", "₤", 8);
        CurrencyUtils.insertCurrency(80, "ILS", 3.61810, 3.62250, ((SmartCurrency) arg).getString(R.string.cur_ils), "il", "₪", 8);
        CurrencyUtils.insertCurrency(81, "QAR", 3.62942, 3.64211, ((SmartCurrency) arg).getString(R.string.cur_qar), "qa", "ر.ق", 8);
        CurrencyUtils.insertCurrency(82, "KWD", 0.306590, 0.306750, ((SmartCurrency) arg).getString(R.string.cur_kwd), "kw", "د.ك", 8);
        CurrencyUtils.insertCurrency(83, "SYP", 13001.9, 13001.9, ((SmartCurrency) arg).getString(R.string.cur_syp), "sy", "£", 8);
        CurrencyUtils.insertCurrency(84, "JOD", 0.709102, 0.709099, ((SmartCurrency) arg).getString(R.string.cur_jod), "jo", "د.ا", 8);
        CurrencyUtils.insertCurrency(85, "YER", 245.099, 245.103, ((SmartCurrency) arg).getString(R.string.cur_yer), "ye", "﷼", 8);
        CurrencyUtils.insertCurrency(86, "OMR", 0.384995, 0.384841, ((SmartCurrency) arg).getString(R.string.cur_omr), "om", "﷼", 8);
        CurrencyUtils.insertCurrency(87, "LBP", 89218.2, 89528.4, ((SmartCurrency) arg).getString(R.string.cur_lbp), "lb", "ل.ل", 8);
        CurrencyUtils.insertCurrency(88, "BHD", 0.376875, 0.376671, ((SmartCurrency) arg).getString(R.string.cur_bhd), "bh", ".د.ب", 8);
        CurrencyUtils.insertCurrency(89, "AFN", 70.7493, 71.1143, ((SmartCurrency) arg).getString(R.string.cur_afn), "af", "؋", 8);
        CurrencyUtils.insertCurrency(90, "AZN", 1.69794, 1.70153, ((SmartCurrency) arg).getString(R.string.cur_azn), "az", "ман", 8);
        CurrencyUtils.insertCurrency(91, "AMD", 388.619, 388.665, ((SmartCurrency) arg).getString(R.string.cur_amd), "am", "դր.", 8);

        // This group uses 9 as the last argument. XAF and XOF at its end each list several
        // countries.
        CurrencyUtils.insertCurrency(92, "ZAR", 18.5209, 18.7320, ((SmartCurrency) arg).getString(R.string.cur_zar), "za", "R", 9);
        CurrencyUtils.insertCurrency(93, "NGN", 1601.94, 1611.50, ((SmartCurrency) arg).getString(R.string.cur_ngn), "ng", "₦", 9);
        CurrencyUtils.insertCurrency(94, "EGP", 50.8564, 50.9873, ((SmartCurrency) arg).getString(R.string.cur_egp), "eg", "ج.م.", 9);
        CurrencyUtils.insertCurrency(95, "MAD", 9.23274, 9.26926, ((SmartCurrency) arg).getString(R.string.cur_mad), "ma", "د.م.", 9);
        CurrencyUtils.insertCurrency(96, "DZD", 132.403, 132.336, ((SmartCurrency) arg).getString(R.string.cur_dzd), "dz", "دج", 9);
        CurrencyUtils.insertCurrency(97, "TND", 2.96973, 2.99361, ((SmartCurrency) arg).getString(R.string.cur_tnd), "tn", "د.ت", 9);
        CurrencyUtils.insertCurrency(98, "KES", 128.750, 129.390, ((SmartCurrency) arg).getString(R.string.cur_kes), "ke", "Ksh", 9);
        CurrencyUtils.insertCurrency(99, "TZS", 2690.00, 2690.00, ((SmartCurrency) arg).getString(R.string.cur_tzs), "tz", "x/y", 9);
        CurrencyUtils.insertCurrency(100, "AOA", 917.498, 917.504, ((SmartCurrency) arg).getString(R.string.cur_aoa), "ao", "Kz", 9);
        CurrencyUtils.insertCurrency(101, "MUR", 45.2499, 45.3296, ((SmartCurrency) arg).getString(R.string.cur_mur), "mu", "₨", 9);
        CurrencyUtils.insertCurrency(102, "NAD", 18.5910, 18.8573, ((SmartCurrency) arg).getString(R.string.cur_nad), "na", "$", 9);
        CurrencyUtils.insertCurrency(103, "ZMW", 27.8062, 27.9025, ((SmartCurrency) arg).getString(R.string.cur_zmw), "zm", "ZK", 9);
        CurrencyUtils.insertCurrency(104, "SCR", 14.2294, 14.2105, ((SmartCurrency) arg).getString(R.string.cur_scr), "sc", "₨", 9);
        CurrencyUtils.insertCurrency(105, "GHS", 14.4381, 14.6887, ((SmartCurrency) arg).getString(R.string.cur_ghs), "gh", "₵", 9);
        CurrencyUtils.insertCurrency(106, "LYD", 5.44773, 5.46769, ((SmartCurrency) arg).getString(R.string.cur_lyd), "ly", "LD", 9);
        CurrencyUtils.insertCurrency(107, "ETB", 133.285, 133.354, ((SmartCurrency) arg).getString(R.string.cur_etb), "et", "Br", 9);
        CurrencyUtils.insertCurrency(108, "UGX", 3652.07, 3663.15, ((SmartCurrency) arg).getString(R.string.cur_ugx), "ug", "USh", 9);
        CurrencyUtils.insertCurrency(109, "BWP", 13.6500, 13.7732, ((SmartCurrency) arg).getString(R.string.cur_bwp), "bw", "P", 9);
        CurrencyUtils.insertCurrency(110, "MGA", 4428.36, 4450.58, ((SmartCurrency) arg).getString(R.string.cur_mga), "mg", "Ar", 9);
        CurrencyUtils.insertCurrency(111, "MWK", 1726.25, 1732.63, ((SmartCurrency) arg).getString(R.string.cur_mwk), "mw", "MK", 9);
        CurrencyUtils.insertCurrency(112, "MZN", 64.0, 63.9999, ((SmartCurrency) arg).getString(R.string.cur_mzn), "mz", "MT", 9);
        CurrencyUtils.insertCurrency(113, "GMD", 71.0003, 71.9999, ((SmartCurrency) arg).getString(R.string.cur_gmd), "gm", "D", 9);
        CurrencyUtils.insertCurrency(114, "XAF", 575.439, 577.183, ((SmartCurrency) arg).getString(R.string.cur_xaf), "cf cg cm ga gq td", "Fr", 9);
        CurrencyUtils.insertCurrency(115, "XOF", 575.439, 577.175, ((SmartCurrency) arg).getString(R.string.cur_xof), "bf bj ci gw ml ne sn tg", "Fr", 9);

        // This group uses 10 as the last argument.
        CurrencyUtils.insertCurrency(116, "AUD", 1.55671, 1.56780, ((SmartCurrency) arg).getString(R.string.cur_aud), "au", "$", 10);
        CurrencyUtils.insertCurrency(117, "NZD", 1.67739, 1.68119, ((SmartCurrency) arg).getString(R.string.cur_nzd), "nz", "$", 10);
        CurrencyUtils.insertCurrency(118, "FJD", 2.28215, 2.25795, ((SmartCurrency) arg).getString(R.string.cur_fjd), "fj", "$", 10);
        CurrencyUtils.insertCurrency(119, "PGK", 4.12302, 4.07750, ((SmartCurrency) arg).getString(R.string.cur_pgk), "pg", "K", 10);
        CurrencyUtils.insertCurrency(120, "XPF", 104.623, 104.940, ((SmartCurrency) arg).getString(R.string.cur_xpf), "nc pf wf", "Fr", 10);

        // The last two entries use "__" in place of country codes and a single space as the
        // symbol, and their last argument is 3.
        CurrencyUtils.insertCurrency(121, "BTC", 0.000010564, 0.0000106805, ((SmartCurrency) arg).getString(R.string.cur_btc), "__", " ", 3);
        CurrencyUtils.insertCurrency(122, "XAU", 0.000301, 0.000305, ((SmartCurrency) arg).getString(R.string.cur_xau), "__", " ", 3);

        ((StartupDataHandler) owner).sendEmptyMessage(0);
        // The message to the handler is sent only after all 123 entries are inserted, so its
        // receiver sees a full table. Looper.loop then blocks this thread and processes its
        // message queue until the looper quits.
        Looper.loop();
    }
}
