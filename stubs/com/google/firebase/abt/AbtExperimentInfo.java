// Stand-in for Firebase A/B Testing's experiment description (com.google.firebase.abt.AbtExperimentInfo):
// keeps only the "experimentId" key of the real class's map and turns it into a conditional user property.
package com.google.firebase.abt;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Map;

public class AbtExperimentInfo {

    private final String experimentId;

    private AbtExperimentInfo(String experimentId) {
        this.experimentId = experimentId;
    }

    public static AbtExperimentInfo fromMap(Map<String, String> experimentInfoMap) throws AbtException {
        // Only experimentId is required here, while the real fromMap also rejects maps that lack
        // its other required keys.
        String id = experimentInfoMap == null ? null : experimentInfoMap.get("experimentId");
        if (id == null) {
            throw new AbtException("The following keys are missing from the experiment info map: [experimentId]");
        }
        return new AbtExperimentInfo(id);
    }

    public String getExperimentId() {
        return experimentId;
    }

    public AnalyticsConnector.ConditionalUserProperty toConditionalUserProperty(String origin) {
        AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
        // The origin is ignored here.
        property.name = experimentId;
        return property;
    }
}
