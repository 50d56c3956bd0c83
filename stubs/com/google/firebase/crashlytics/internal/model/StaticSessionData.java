// Stand-in for Crashlytics' static session data (com.google.firebase.crashlytics.internal.model.StaticSessionData): only passed along.
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {
}
