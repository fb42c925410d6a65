package delegate;

import measurement.MeasurementApi;

/**
 * Abstract base for {@link MeasurementApi} implementations.
 */
public
abstract class AbstractMeasurementApi
    implements
	MeasurementApi {
}
