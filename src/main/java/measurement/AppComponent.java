package measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

/**
 * Provides the shared services of the measurement runtime.
 */
public
interface AppComponent {

    /**
     * @return the context of this component
     */
    Context getContext();
    /**
     * These getters expose the clock, configuration, logger and task runner that components share.
     */
    Clock getClock();
    ConfigSupplier getConfigSupplier();
    Logger2 getLogger();
    TaskRunner getTaskRunner();
}
