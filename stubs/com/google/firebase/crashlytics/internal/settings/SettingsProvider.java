// Stand-in for Crashlytics' settings provider interface
// (com.google.firebase.crashlytics.internal.settings.SettingsProvider).
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsProvider {
    Settings getSettings();
}
