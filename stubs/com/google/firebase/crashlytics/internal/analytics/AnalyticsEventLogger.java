// Stand-in for Crashlytics' analytics event logger interface
// (com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
