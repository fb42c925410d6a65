/*
 * Handler bound to the given Looper that discards every message; posted Runnables still run,
 * because Handler executes callbacks itself.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Empty message handler
 */
public final class EmptyHandler extends Handler {
    public EmptyHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // do nothing
    }
}
