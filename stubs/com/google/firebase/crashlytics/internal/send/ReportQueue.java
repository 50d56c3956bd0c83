// Stand-in for Crashlytics' report upload queue (com.google.firebase.crashlytics.internal.send.ReportQueue).
// Nothing is uploaded: each report is dropped and its task completes at once with the report.
package com.google.firebase.crashlytics.internal.send;

import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.Settings;

public final class ReportQueue {

    /**
     * All three arguments are ignored, so no queue capacity and no rate from settings apply.
     */
    public ReportQueue(Transport<CrashlyticsReport> transport, Settings settings, OnDemandCounter onDemandCounter) {
    }

    public TaskCompletionSource<CrashlyticsReportWithSessionId> enqueueReport(
            CrashlyticsReportWithSessionId report, boolean isOnDemand) {
        TaskCompletionSource<CrashlyticsReportWithSessionId> source = new TaskCompletionSource<>();
        source.trySetResult(report);
        return source;
    }
}
