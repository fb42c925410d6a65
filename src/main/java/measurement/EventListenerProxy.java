/*
 * Adapts a zzdj listener to EventListener: onEvent passes its four arguments straight to the
 * listener and catches RemoteException, so a failing remote call never reaches the caller.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdj;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Forwards events to a {@link zzdj} listener and logs any
 * {@link RemoteException} it throws.
 */
public final class EventListenerProxy implements EventListener {

    public EventListenerProxy(
	final AppMeasurementDynamiteService service,
	final zzdj listener) {
	this.service = service;
	this.listener = listener;
    }

    @Override
    public final void onEvent(
	final String origin,
	final String name,
	final Bundle params,
	final long timestamp) {
	try {
	    this.listener.zza(
		origin,
		name,
		params,
		timestamp);
	} catch (
	    final RemoteException e) {
	    MeasurementRuntime runtime = this.service.a;
	    // When the service holds no runtime, the exception is dropped without any logging.
	    if (runtime != null) {
		Logger2 logger = runtime.logger;
		MeasurementRuntime.checkInitialized(logger);
		logger
		    .errorLogger
			.log(
			"Event listener threw exception",
			e);
	    }
	}
    }

    public final zzdj listener;

    public final AppMeasurementDynamiteService service;
}
