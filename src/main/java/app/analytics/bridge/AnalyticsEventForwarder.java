package app.analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;

import connector.AnalyticsSdk;

/** Passes events on to the analytics SDK. */
public class AnalyticsEventForwarder implements AnalyticsEventReceiver {

  private final AnalyticsSdk analyticsConnector;

  public AnalyticsEventForwarder(@NonNull AnalyticsSdk analyticsConnector) {
    this.analyticsConnector = analyticsConnector;
  }

  @Override
  public void logEvent(@NonNull String name, @NonNull Bundle params) {
    // Every forwarded event is sent under the fixed origin "clx", whatever its name.
    analyticsConnector.logEvent("clx", name, params);
  }
}
