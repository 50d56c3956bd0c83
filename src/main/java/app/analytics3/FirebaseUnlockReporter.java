/*
 * Records whether the full product is unlocked as a Firebase Analytics user property, writing
 * "true" or "false" under one key. Builds whose version name ends in ".dev" are not reported.
 */
package app.analytics3;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

import version.VersionManager;

import kotlin.text.StringsKt;

public final class FirebaseUnlockReporter implements ProductUnlockReporter {

  private final FirebaseAnalytics analytics;
  private final VersionManager versionManager;

  public FirebaseUnlockReporter(
      @NotNull FirebaseAnalytics firebaseAnalytics,
      @NotNull VersionManager versionManager) {
    this.analytics = firebaseAnalytics;
    this.versionManager = versionManager;
  }

  private final void logEvent(String key, String value) {
    // Skip dev builds.
    if (StringsKt.endsWith(versionManager.getVersionName(), ".dev", false)) {
      return;
    }
    analytics.setUserProperty(key, value);
  }

  @Override
  public void setProductUnlocked(boolean isUnlocked) {
    logEvent("product_full_unlocked", isUnlocked ? "true" : "false");
  }
}
