/*
 * Decides whether the installed Play Store app is recent enough for the install referrer check by
 * reading its version code through the runtime's context. A missing PackageManager or any
 * exception during the lookup is logged as a warning and answered with false.
 */
package measurement;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

public final class PlayStoreVersionChecker {
    public final MeasurementRuntime runtime;

    public PlayStoreVersionChecker(
	final MeasurementManager measurementService) {
	final MeasurementManager serviceImpl = measurementService;
	MeasurementRuntime runtime = serviceImpl.runtime;
	this.runtime = runtime;
    }

    public final boolean isPlayStoreCompatible() {
	MeasurementRuntime runtime = this.runtime;
	try {
	    PackageManagerWrapper wrapper = Wrappers.packageManager(runtime.context);
	    if (wrapper == null) {
		Logger2 logger = runtime.logger;
		MeasurementRuntime.checkInitialized(logger);
		logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
		return false;
	    }
	    int versionCode = wrapper.getPackageInfo("com.android.vending", 128).versionCode;
	    // Lowest Play Store version code that is accepted.
	    if (versionCode >= 80837300) {
		return true;
	    }
	} catch (Exception e) {
	    Logger2 logger = runtime.logger;
	    MeasurementRuntime.checkInitialized(logger);
	    logger.warning.log("Failed to retrieve Play Store version for Install Referrer", e);
	}
	// Reached when the version code is below the threshold or an exception was caught; for
	// example, 80837299 returns false.
	return false;
    }
}
