/*
 * Keeps one shared wrapper over the "com.google.android.gms.signin" preferences file and reads or
 * removes string entries in it. Callers get it through getInstance, which builds it once from the
 * application context. Each read or removal holds the instance lock. makeKey builds the keys as a
 * prefix, a colon and an id.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Caches string values in the sign-in shared preferences.
 */
public final class SignInCache {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInCache instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInCache(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Creation is guarded by instanceLock, so two threads calling at once cannot build two
     * instances. The first context passed wins, and contexts passed later are ignored.
     */
    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        ReentrantLock reentrantLock = instanceLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                instance = new SignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            reentrantLock.unlock();
        }
    }

    public static final String makeKey(String prefix, String uid) {
        // The builder is sized exactly for the result, e.g. makeKey("a", "42") gives "a:42".
        // String.valueOf turns a null uid into "null", while a null prefix throws at
        // prefix.length().
        StringBuilder sb = new StringBuilder(String.valueOf(uid).length() + 1 + prefix.length());
        sb.append(prefix);
        sb.append(":");
        sb.append(uid);
        return sb.toString();
    }

    public final String get(String key) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Returns null when no value is stored under the key.
            return this.prefs.getString(key, null);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Removes a cached string value.
     *
     * @param key The key of this cached string.
     */
    public final void remove(String key) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // apply() writes to disk asynchronously, so the lock orders only the in-memory edit.
            this.prefs.edit().remove(key).apply();
        } finally {
            reentrantLock.unlock();
        }
    }
}
