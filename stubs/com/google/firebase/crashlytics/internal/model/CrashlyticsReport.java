// Stand-in for Crashlytics' report model (com.google.firebase.crashlytics.internal.model.CrashlyticsReport);
// carries nothing.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
