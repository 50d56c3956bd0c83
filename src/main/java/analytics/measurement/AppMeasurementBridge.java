package analytics.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.w2_2;

import java.util.List;
import java.util.Map;

import w4.EventListener;

public class AppMeasurementBridge {
    private final w2_2 measurement;

    public AppMeasurementBridge(w2_2 measurement) {
        this.measurement = measurement;
    }

    public void logEvent(String origin, String name, Bundle params) {
        this.measurement.E(origin, name, params);
    }

    public List<Bundle> getConditionalUserProperties(String name, String prefix) {
        return this.measurement.y(name, prefix);
    }

    public void clearConditionalUserProperty(String name, String eventName, Bundle params) {
        this.measurement.H(name, eventName, params);
    }

    public void setConditionalUserProperty(Bundle params) {
        this.measurement.c(params);
    }


    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        return this.measurement.z(origin, prefix, includeInternal);
    }

    public int getMaxUserProperties(String packageName) {
        return this.measurement.n(packageName);
    }



    public void registerEventListener(MeasurementEventListener listener) {
        this.measurement.b(listener);
    }

    public final void setMeasurementEnabled(boolean enabled) {
        this.measurement.e(enabled);
    }

    public interface MeasurementEventListener extends EventListener {
    }

}
