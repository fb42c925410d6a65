/*
 * A single class plays several unrelated roles chosen by type, and target holds whatever that role
 * works on. That is a ConsentType to ConsentSource map for type 4, a ConsentStatus for 5, a
 * receiver for 6, a service for 9, a one-count CountDownLatch for 11, an empty HashSet for other
 * int-only types, or a session handler, event recorder or settings repository passed in by the
 * caller. Each method casts target to the type it expects, so it fails with ClassCastException on
 * an instance built for another role. Consent strings round-trip through parseConsent and
 * toString, the task callbacks release the latch, and the session methods update stored session
 * state and log session events.
 */
package app.version;

import android.app.ActivityManager;
import android.app.Service;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzqk;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.measurement.AppMeasurementReceiver;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import measurement.ConsentParser;
import measurement.ConsentSource;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.ErrorReporter;
import measurement.EventRecorder;
import measurement.LogChannel;
import measurement.Logger2;
import measurement.MeasurementRuntime;
import measurement.ProtoRegistry;
import measurement.SessionHandler;
import measurement.SettingsRepository;

import tasks.OnCancelListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class MeasurementHelper implements zzv, ErrorReporter, OnSuccessListener, OnCancelListener, OnFailureListener {
    public final int type;
    public final Object target;
    public static volatile MeasurementHelper instance;

    public MeasurementHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public MeasurementHelper(AppMeasurementReceiver target) {
        type = 6;
        this.target = Preconditions.checkNotNull(target);
    }

    public MeasurementHelper(Service target) {
        type = 9;
        this.target = Preconditions.checkNotNull(target);
    }

    /**
     * The caller's entries are copied into a new EnumMap with putAll, so later changes to the
     * passed map do not reach this instance.
     */
    public MeasurementHelper(EnumMap entries) {
        type = 4;
        target = new EnumMap(ConsentType.class);
        ((EnumMap) target).putAll(entries);
    }

    /**
     * Creates an empty target for the role: an empty consent map for type 4, a latch of count 1
     * for type 11, and an empty HashSet for any other type.
     */
    public MeasurementHelper(int type) {
        this.type = type;
        switch (type) {
            case 4:
                target = new EnumMap(ConsentType.class);
                break;
            case 11:
                target = new CountDownLatch(1);
                break;
            default:
                target = new HashSet();
                break;
        }
    }

    public static MeasurementHelper parseConsent(String value) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        ConsentType[] zonesArray;
        // The accepted form is '1' followed by one ConsentSource code per ConsentType, in enum
        // order. Any other input yields an empty map, which toString renders as all UNSET.
        if (value.length() >= ConsentType.values().length && value.charAt(0) == '1') {
            zonesArray = ConsentType.values();
            int index = 1;

            // index starts at 1 to skip the leading '1', so the i-th ConsentType reads character
            // i+1.
            for (ConsentType zone : zonesArray) {
                char c = value.charAt(index++);
                ConsentSource[] statusArray = ConsentSource.values();
                int length = statusArray.length;
                ConsentSource zoneStatus = ConsentSource.UNSET;
                int sz = 0;
                // A linear search over the ConsentSource codes; a character that matches none of
                // them leaves UNSET.
                while (true) {
                    if (sz >= length) {
                        break;
                    }
                    ConsentSource status = statusArray[sz];
                    if (status.code == c) {
                        zoneStatus = status;
                        break;
                    }
                    sz++;
                }
                enumMap.put(zone, zoneStatus);
            }
            return new MeasurementHelper(enumMap);
        }
        return new MeasurementHelper(4);
    }

    public static MeasurementHelper parseStatus(String inputString) {
        ConsentStatus consentStatus;
        // Only a one-character string is decoded. An empty or longer string gives UNINITIALIZED,
        // and the status is then wrapped with type 5.
        if (!TextUtils.isEmpty(inputString) && inputString.length() <= 1) {
            consentStatus = ConsentParser.fromCode(inputString.charAt(0));
        } else {
            consentStatus = ConsentStatus.UNINITIALIZED;
        }
        return new MeasurementHelper(consentStatus, 5);
    }

    @Override
    public final void reportError(String s, String s2, Bundle bundle) {
        // A non-empty first argument is refused. When it is empty, the bundle is recorded as an
        // "_err" event from origin "auto" at the runtime clock's current time, and s2 is ignored.
        if (!TextUtils.isEmpty(s)) {
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            ((EventRecorder) target).recordEvent("auto", "_err", bundle, true, true, ((MeasurementRuntime) ((EventRecorder) target).runtime).clock.currentTimeMillis());
        }
    }

    /**
     * onCancel, onFailure and onSuccess all count down the same one-count latch, so a waiter
     * resumes whatever the task's outcome.
     */
    @Override
    public final void onCancel() {
        ((CountDownLatch) target).countDown();
    }

    public final void startSessionIfForeground() {
        ((SessionHandler) target).checkThread();
        // A start is attempted only when the stored prefs say a session is due now. The pending
        // flag is set first, so if the app is not in the foreground, a later updateSession can
        // still start the session.
        if (((SessionHandler) target).getPrefs().shouldStartSession(((MeasurementRuntime) ((SessionHandler) target).runtime).clock.currentTimeMillis())) {
            ((SessionHandler) target).getPrefs().startPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; any other importance leaves the
            // session pending.
            if (runningAppProcessInfo.importance == 100) {
                ((SessionHandler) target).zzj().verbose.log("Detected application was in foreground");
                startSession(((MeasurementRuntime) ((SessionHandler) target).runtime).clock.currentTimeMillis());
            }
        }
    }

    public final void updateSession(long l, boolean bl) {
        ((SessionHandler) target).checkThread();
        ((SessionHandler) target).checkInitialized();
        // When a start is due, this marks it pending and, if the session flag is on, refreshes the
        // tracker. sessionTime is stored whether or not a start is due.
        if (((SessionHandler) target).getPrefs().shouldStartSession(l)) {
            ((SessionHandler) target).getPrefs().startPending.set(true);
            if (zzqk.zza() && ((MeasurementRuntime) ((SessionHandler) target).runtime).config.isFlagEnabled(null, ProtoRegistry.SESSION_FLAG)) {
                ((MeasurementRuntime) ((SessionHandler) target).runtime).getTracker().refresh();
            }
        }
        ((SessionHandler) target).getPrefs().sessionTime.set(l);
        // A pending flag left over from an earlier call, such as startSessionIfForeground while
        // the app was not in the foreground, also starts a session here.
        if (((SessionHandler) target).getPrefs().startPending.get()) {
            startSession(l);
        }
    }

    /**
     * Maps numeric codes to sources: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30
     * gives INITIALIZATION, and any other value gives UNSET.
     */
    public final void setConsentSource(ConsentType consentType, int n) {
        ConsentSource status;
        if (n == -30) status = ConsentSource.TCF;
        else if (n != -20) {
            if (n == -10)  status = ConsentSource.MANIFEST;
            else if (n == 0) status = ConsentSource.API;
            else if (n == 30) status = ConsentSource.INITIALIZATION;
            else status = ConsentSource.UNSET;
        } else status = ConsentSource.API;
        ((EnumMap) target).put(consentType, status);
    }

    public final void putConsentSource(ConsentType event, ConsentSource status) {
        ((EnumMap) target).put(event, status);
    }

    /**
     * Target must be a Service. The runtime instance for it is fetched, and its logger is checked
     * as initialized before being returned.
     */
    public final Logger2 getLogger() {
        Logger2 logger = MeasurementRuntime.getInstance((Service) target, null, null).logger;
        MeasurementRuntime.checkInitialized(logger);
        return logger;
    }

    public final void startSession(long timeMillis) {
        ((SessionHandler) target).checkThread();
        MeasurementRuntime runtime = (MeasurementRuntime) ((SessionHandler) target).runtime;
        // A disabled runtime returns before any state changes, so the pending flag stays set.
        if (!runtime.isEnabled()) {
            return;
        }
        ((SessionHandler) target).getPrefs().sessionTime.set(timeMillis);
        long elapsedRealtimeMillis = runtime.clock.elapsedRealtime();
        ((SessionHandler) target).zzj().verbose.log("Session started, time", elapsedRealtimeMillis);
        // The session id is the start time in whole seconds, so 12345678 ms gives 12345. It
        // becomes the "_sid" user property and the stored sessionId, pending is cleared, and then
        // the "_s" event carries the same id.
        long l = timeMillis / 1000L;
        ((SessionHandler) target).getEvents().setUserProperty(timeMillis, l, "auto", "_sid");
        ((SessionHandler) target).getPrefs().sessionId.set(l);
        ((SessionHandler) target).getPrefs().startPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", l);
        ((SessionHandler) target).getEvents().logEvent("auto", "_s", bundle, timeMillis);
        // A stored session source adds a second "_ssr" event that carries it as "_ffr"; a null or
        // empty source skips that event.
        String source = ((SessionHandler) target).getPrefs().sessionSource.get();
        if (!TextUtils.isEmpty(source)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", source);
            ((SessionHandler) target).getEvents().logEvent("auto", "_ssr", bundle2, timeMillis);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final String toString() {
        switch (type) {
            // Type 2 leaves the switch and wraps target in angle brackets, so target must then be
            // a String.
            case 2:
                break;
            case 4:
                // Type 4 writes the consent map in the form parseConsent reads: '1' followed by
                // one code per ConsentType, with missing entries written as UNSET's code.
                StringBuilder sb = new StringBuilder("1");
                ConsentType[] array = ConsentType.values();

                for (ConsentType consentType : array) {
                    ConsentSource source = (ConsentSource) ((EnumMap) target).get(consentType);
                    if (source == null) source = ConsentSource.UNSET;
                    sb.append(source.code);
                }

                return sb.toString();
            default:
                return super.toString();
        }
        return "<" + (String) target + ">";
    }

    @Override
    public final void zza(zzs level, String s, List list, boolean z, boolean z2) {
        LogChannel channel;

        // The channel is chosen by the level's ordinal: 0 gives debug, 1 the error family, 3
        // verbose, 4 the warn family, and anything else info.
        switch (level.ordinal()) {
            case 0:
                channel = ((SettingsRepository) target).zzj().debug;
                break;
            case 1:
                // Within the error and warn families, a true z picks the service channel;
                // otherwise a false z2 picks the internal channel, and if both fail the plain one
                // is used.
                if (z) {
                    channel = ((SettingsRepository) target).zzj().serviceError;
                } else if (!z2) {
                    channel = ((SettingsRepository) target).zzj().internalError;
                } else {
                    channel = ((SettingsRepository) target).zzj().error;
                }
                break;
            case 4:
                if (z) {
                    channel = ((SettingsRepository) target).zzj().serviceWarn;
                } else if (!z2) {
                    channel = ((SettingsRepository) target).zzj().internalWarn;
                } else {
                    channel = ((SettingsRepository) target).zzj().warn;
                }
                break;
            case 3:
                channel = ((SettingsRepository) target).zzj().verbose;
                break;
            default:
                channel = ((SettingsRepository) target).zzj().info;
                break;
        }

        // Up to three list items are passed as log arguments. An empty list, or one with more than
        // three items, logs only the message and drops the items.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(s);
                } else {
                    channel.log(s, list.get(0), list.get(1), list.get(2));
                }
            } else {
                channel.log(s, list.get(0), list.get(1));
            }
        } else {
            channel.log(s, list.get(0));
        }
    }
}
