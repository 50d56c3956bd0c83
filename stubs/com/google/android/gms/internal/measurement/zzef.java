// Stand-in for the internal measurement client behind AppMeasurementSdk
// (com.google.android.gms.internal.measurement.zzef in play-services-measurement-sdk-api). The real
// class's member names are obfuscated (zz...), so this stand-in names them after what they do.
// Nothing is measured or sent: events are dropped and no user property is ever stored.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class zzef {

    public void logEvent(String origin, String name, Bundle params) {
    }

    public List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix) {
        return new ArrayList<>();
    }

    public void clearConditionalUserProperty(String userPropertyName, String clearEventName, Bundle clearEventParams) {
    }

    public void setConditionalUserProperty(Bundle conditionalUserProperty) {
    }

    public Map<String, Object> getUserProperties(String origin, String propertyNamePrefix, boolean includeInternal) {
        return new HashMap<>();
    }

    /** Nothing is stored, so this is only a fixed positive answer (the SDK reports its own limit). */
    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public void registerOnMeasurementEventListener(zzhf listener) {
    }

    public void setMeasurementEnabled(boolean enabled) {
    }
}
