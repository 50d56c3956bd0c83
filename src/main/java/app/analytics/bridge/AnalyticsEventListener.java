/*
 * Callback contract for receiving an analytics event by name, with its parameter bundle.
 */
package app.analytics.bridge;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Handles Firebase Analytics events.
 */
public interface AnalyticsEventListener {
  void recordEvent(@Nullable String name, @Nullable Bundle params);
}
