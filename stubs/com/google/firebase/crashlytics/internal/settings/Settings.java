// Stand-in for Crashlytics' settings (com.google.firebase.crashlytics.internal.settings.Settings); empty.
package com.google.firebase.crashlytics.internal.settings;

public class Settings {
}
