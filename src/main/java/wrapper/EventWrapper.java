package wrapper;

import com.google.android.gms.internal.measurement.zzds;

/**
 * Holds a {@link zzds} instance.
 */
public
final
class EventWrapper {

	/**
	 * @param event the instance to hold
	 */
	public EventWrapper(
		final zzds event) {
	// The argument is stored as given, with no null check.
	this.event = event;
	}

	public final zzds event;
}
