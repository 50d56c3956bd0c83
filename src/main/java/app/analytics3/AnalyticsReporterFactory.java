/*
 * Builds the unlock reporter by getting the Firebase Analytics instance for the locator's context
 * and pairing it with the locator's version manager.
 */
package app.analytics3;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

import app.factory.ServiceLocator;

public final class AnalyticsReporterFactory {

  @NotNull
  public final ProductUnlockReporter createReporter() {
    final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
        ServiceLocator.accessor.getContext()
    );
    return new FirebaseUnlockReporter(firebaseAnalytics, ServiceLocator.accessor.getVersionManager());
  }
}
