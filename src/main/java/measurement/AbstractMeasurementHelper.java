package measurement;

import com.google.android.gms.common.internal.Preconditions;

import component.ComponentBase;

/**
 * A {@link ComponentBase} bound to a {@link MeasurementManager}, with
 * accessors for the manager's parts that check they are initialized.
 */
public abstract class AbstractMeasurementHelper extends ComponentBase {

    public AbstractMeasurementHelper(
	final MeasurementManager app) {
	// super() must run first, so a null app throws NullPointerException here, before checkNotNull
	// is reached.
	super(
	    app
	    .runtime);
	Preconditions.checkNotNull(app);
	this.app =
	    app;
    }

    /**
     * @return the manager's EventStore
     */
    public
    final
    EventStore
	getEventStore() {
	// The field is read on every call, not cached, so a part the manager sets later is seen here.
	final EventStore result =
	    this.app
		.eventStore;
	MeasurementManager.checkInitialized(result);
	return result;
    }

    /**
     * @return the manager's EventRegistry
     * @see EventRegistry
     */
    public
    final
    EventRegistry
	getEventRegistry() {
	final EventRegistry result =
	    this.app
		.eventRegistry;
	MeasurementManager.checkInitialized(result);
	return result;
    }

    /**
     * @return the manager's SettingsRepository
     * @see SettingsRepository
     */
    public
    final
    SettingsRepository
	getSettingsRepository() {
	final SettingsRepository result =
	    this.app
		.settingsRepository;
	MeasurementManager.checkInitialized(result);
	return result;
    }

    public final MeasurementManager app;
}
