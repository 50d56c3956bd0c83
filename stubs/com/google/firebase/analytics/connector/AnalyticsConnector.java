// Stand-in for Firebase's analytics connector interface
// (com.google.firebase.analytics.connector.AnalyticsConnector); only the members the project calls.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.List;

public interface AnalyticsConnector {

    void logEvent(String origin, String name, Bundle params);

    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    void clearConditionalUserProperty(String userPropertyName, String clearEventName, Bundle clearEventParams);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String propertyNamePrefix);

    int getMaxUserProperties(String origin);

    /** A conditional user property; the project reads only its name. */
    class ConditionalUserProperty {
        /**
         * The real class also has origin, value and timestamp fields, but this stub has only name.
         */
        public String name;
    }
}
