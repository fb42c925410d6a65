/*
 * Wraps another MeasurementApi and forwards every call to it unchanged. The constructor rejects a
 * null delegate, so each forwarding method can call straight through without its own null check.
 * Arguments, return values and any exception thrown by the delegate pass through as they are. No
 * state is kept besides the delegate reference, so any required call order is whatever the
 * delegate itself imposes.
 */
package delegate;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

/**
 * A {@link MeasurementApi} implementation that delegates to another
 * implementation of the same interface.
 *
 * @see MeasurementApi
 */
public
final class MeasurementApiDelegate
    extends
	AbstractMeasurementApi {

    /**
     * Set once in the constructor and non-null from then on; every method below reads only this
     * field.
     */
    public final MeasurementApi delegate;

    public MeasurementApiDelegate(
	final MeasurementApi delegate) {
	super();
	// Checked before the assignment so a null delegate fails at construction rather than at the
	// first forwarded call.
	Preconditions.checkNotNull(
	    delegate);
	this.delegate =
	    delegate;
    }

    @Override
    public
    final
    void
	logEvent(
	final String origin,
	final String name,
	final Bundle extras) {
	// Passes the three arguments in the same order; the Bundle is not copied here, so the delegate
	// receives the caller's own instance.
	delegate.logEvent(
	    origin,
	    name, extras);
    }

    @Override
    public
    final
    Map
	getUserProperties(
	final String origin,
	final String name,
	final boolean local) {
	// The map comes straight from the delegate; this class neither copies nor wraps it.
	return
	    delegate.getUserProperties(
		origin,
		name,
		local);
    }

    @Override
    public
    final
    void
	setUserProperty(
	final String origin,
	final String name,
	final Bundle value) {
	delegate.setUserProperty(
	    origin,
	    name,
	    value);
    }

    @Override
    public
    final
    List
	getConditionalUserProperties(
	final String origin,
	final String name) {
	return
	    delegate.getConditionalUserProperties(
		origin,
		name);
    }

    @Override
    public
    final
    int
	getMaxUserProperties(
	final String origin) {
	return
	    delegate.getMaxUserProperties(
		origin);
    }

    @Override
    public
    final
    void
	setConsent(
	final Bundle consent) {
	delegate.setConsent(
	    consent);
    }

    @Override
    public
    final
    void
	beginAdUnitExposure(
	final String adUnitId) {
	delegate.beginAdUnitExposure(
	    adUnitId);
    }

    @Override
    public
    final
    void
	endAdUnitExposure(
	final String adUnitId) {
	delegate.endAdUnitExposure(
	    adUnitId);
    }

    @Override
    public
    final
    long
	generateEventId() {
	return delegate.generateEventId();
    }

    @Override
    public
    final
    String
	getGmpAppId() {
	return delegate.getGmpAppId();
    }

    @Override
    public
    final
    String
	getCurrentScreenClass() {
	return delegate.getCurrentScreenClass();
    }

    @Override
    public
    final
    String
	getCurrentScreenName() {
	return delegate.getCurrentScreenName();
    }

    @Override
    public
    final
    String
	getAppInstanceId() {
	return delegate.getAppInstanceId();
    }
}
