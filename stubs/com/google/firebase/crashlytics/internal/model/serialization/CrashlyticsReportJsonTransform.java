// Stand-in for Crashlytics' report JSON encoder
// (com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform).
// The stand-in report model carries no data, so every report encodes as an empty JSON object.
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class CrashlyticsReportJsonTransform {

    public String reportToJson(CrashlyticsReport report) {
        return "{}";
    }
}
