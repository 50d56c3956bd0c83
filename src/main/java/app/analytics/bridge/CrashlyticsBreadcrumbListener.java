/*
 * Turns analytics events into Crashlytics breadcrumbs. Once a BreadcrumbHandler is registered,
 * each recorded event is serialized to JSON, prefixed and passed to that handler. Events recorded
 * before registration are dropped, not queued.
 */
package app.analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for and records Firebase Analytics events as breadcrumbs.
 */
public class CrashlyticsBreadcrumbListener
    implements AnalyticsEventListener, BreadcrumbSource {

  /**
   * Builds an object holding "name" and a "parameters" object with one entry per bundle key, each
   * value put as is; for example, event "x" with key "a" set to 1 gives name "x" and parameters
   * {"a":1}.
   */
  private static String serializeEvent(@NonNull String name, @NonNull Bundle bundle)
      throws JSONException {
    JSONObject json = new JSONObject();

    JSONObject params = new JSONObject();

    for (String key : bundle.keySet()) {
      params.put(key, bundle.get(key));
    }

    json.put("name", name);
    json.put("parameters", params);

    return json.toString();
  }

  /** Breadcrumb logger to send events to. */
  private BreadcrumbHandler breadcrumbLogger;

  /** Starts listening for Crashlytics breadcrumbs. */
  @Override
  public void registerBreadcrumbHandler(@NonNull BreadcrumbHandler breadcrumbLogger) {
    this.breadcrumbLogger = breadcrumbLogger;
    Logger.getLogger().i("Registered Firebase Analytics event receiver for breadcrumbs");
  }

  @Override
  public void recordEvent(@NonNull String name, @NonNull Bundle params) {
    // With no handler registered yet, the event is discarded without a log.
    if (breadcrumbLogger != null) {
      try {
        String prefix = "$A$:";

        // Log the message!
        breadcrumbLogger.handleBreadcrumb(prefix + serializeEvent(name, params));
      } catch (JSONException e) {
        // A value the JSON encoder rejects loses only this breadcrumb, and the failure is logged
        // as a warning.
        Logger.getLogger().w("Unable to " + "serialize Firebase Analytics event to breadcrumb.");
      }
    }
  }
}
