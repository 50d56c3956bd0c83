/*
 * Wraps a measurement object and forwards analytics calls to it: events, conditional and regular
 * user properties, the property limit, event listeners and the enabled switch. Each method passes
 * its arguments straight through and returns the wrapped object's result unchanged, so behaviour
 * on null or invalid input is whatever the wrapped object does.
 */
package analytics.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

import java.util.List;
import java.util.Map;

import com.google.android.gms.measurement.internal.zzhf;

public class AppMeasurementBridge {
    /**
     * Receives every call. The bridge adds no checks, caching or threading of its own.
     */
    private final zzef measurement;

    public AppMeasurementBridge(zzef measurement) {
        this.measurement = measurement;
    }

    public void logEvent(String origin, String name, Bundle params) {
        this.measurement.logEvent(origin, name, params);
    }

    public List<Bundle> getConditionalUserProperties(String name, String prefix) {
        return this.measurement.getConditionalUserProperties(name, prefix);
    }

    public void clearConditionalUserProperty(String name, String eventName, Bundle params) {
        this.measurement.clearConditionalUserProperty(name, eventName, params);
    }

    public void setConditionalUserProperty(Bundle params) {
        this.measurement.setConditionalUserProperty(params);
    }


    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        return this.measurement.getUserProperties(origin, prefix, includeInternal);
    }

    public int getMaxUserProperties(String packageName) {
        return this.measurement.getMaxUserProperties(packageName);
    }



    public void registerEventListener(MeasurementEventListener listener) {
        this.measurement.registerOnMeasurementEventListener(listener);
    }

    public final void setMeasurementEnabled(boolean enabled) {
        this.measurement.setMeasurementEnabled(enabled);
    }

    /**
     * Extends the parent type so a listener can be passed to the wrapped object's registration
     * method, which takes that parent type.
     */
    public interface MeasurementEventListener extends zzhf {
    }

}
