/*
 * Adapts Crashlytics' AnalyticsEventLogger to an AnalyticsConnector, so each event Crashlytics
 * logs reaches the analytics SDK with its name and parameters unchanged.
 */
package app.analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

/** Passes events on to the analytics SDK. */
public class AnalyticsEventForwarder implements AnalyticsEventLogger {

  private final AnalyticsConnector analyticsConnector;

  public AnalyticsEventForwarder(@NonNull AnalyticsConnector analyticsConnector) {
    this.analyticsConnector = analyticsConnector;
  }

  @Override
  public void logEvent(@NonNull String name, @NonNull Bundle params) {
    // Every event is logged under the fixed origin "clx".
    analyticsConnector.logEvent("clx", name, params);
  }
}
