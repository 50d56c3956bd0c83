// Stand-in for Crashlytics' pending report type
// (com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId); carries nothing.
package com.google.firebase.crashlytics.internal.common;

public abstract class CrashlyticsReportWithSessionId {
}
