/*
 * Declares the operations of the measurement API as one interface. MeasurementApiDelegate
 * implements each of them by forwarding to another implementation, so adding a method here
 * requires a matching forwarder there.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Operations of the measurement API.
 */
public
interface MeasurementApi {

    void    logEvent(String origin, String name, Bundle extras);

    Map     getUserProperties(String origin, String name, boolean local);

    void    setUserProperty(String origin, String name, Bundle value);
    List    getConditionalUserProperties(String origin, String name);

    /**
     * Returns the maximum number of user properties for the given origin.
     */
    int     getMaxUserProperties(String origin);
    void    setConsent(Bundle consent);
    void    beginAdUnitExposure(String adUnitId);
    void    endAdUnitExposure(String adUnitId);
    long    generateEventId();
    String  getGmpAppId();
    String  getCurrentScreenName();
    String  getCurrentScreenClass();
    String  getAppInstanceId();
}
