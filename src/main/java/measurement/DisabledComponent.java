package measurement;

/**
 * A {@link BaseHelper} whose {@link #isDataCollectionEnabled()} always
 * returns {@code false}.
 */
public
final
class DisabledComponent
	extends BaseHelper {

    @Override
    public
    final
    boolean
	isDataCollectionEnabled() {
	return false;
    }

    /**
     * This helper adds no state of its own; the manager goes straight to BaseHelper.
     */
    public DisabledComponent(
	final MeasurementManager measurementService) {
	super(
	    measurementService);
    }
}
