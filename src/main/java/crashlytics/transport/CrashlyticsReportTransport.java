/*
 * Builds the pipeline that uploads crash reports. create initializes the transport runtime, gets a
 * JSON transport aimed at a CCT destination built from the endpoint and key strings, and wraps it
 * in a ReportQueue with the current settings and an on-demand counter. uploadReport hands each
 * report to that queue and returns the queue's task. Reports become UTF-8 JSON bytes through one
 * shared transformer.
 */
package crashlytics.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.cct.CCTDestination;

import java.nio.charset.Charset;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import com.google.firebase.crashlytics.internal.send.ReportQueue;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import com.google.android.gms.tasks.Task;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;

public class CrashlyticsReportTransport {

    /**
     * One shared serializer instance encodes every report.
     */
    private static final CrashlyticsReportJsonTransform REPORT_JSON_TRANSFORM = new CrashlyticsReportJsonTransform();

    /**
     * Both strings are built once, at class load, by interleave. That throws
     * IllegalArgumentException when the lengths of its two parts don't fit, which would make the
     * class fail to load.
     */
    private static final String ENDPOINT = interleave("", "");

    private static final String API_KEY = interleave("", "");

    /**
     * The transformer is passed both to the transport and to the instance that create builds.
     */
    private static final Transformer<CrashlyticsReport, byte[]> REPORT_TRANSFORMER = report -> encodeReport(report);

    private final ReportQueue reportTransport;

    private final Transformer<CrashlyticsReport, byte[]> transformer;

    CrashlyticsReportTransport(ReportQueue reportTransport, Transformer<CrashlyticsReport, byte[]> transformer) {
        this.reportTransport = reportTransport;
        this.transformer = transformer;
    }

    public static CrashlyticsReportTransport create(Context context, SettingsProvider settingsProvider, OnDemandCounter reportCounter) {

        // The runtime is initialized before getInstance, which needs it.
        TransportRuntime.initialize(context);
        final Transport<CrashlyticsReport> transport = TransportRuntime.getInstance().newFactory(new CCTDestination(ENDPOINT, API_KEY)).getTransport("FIREBASE_CRASHLYTICS_REPORT", CrashlyticsReport.class, Encoding.of("json"), REPORT_TRANSFORMER);

        // Settings are fetched at creation and passed to the queue along with the counter.
        ReportQueue reportTransport = new ReportQueue(
                transport,
                settingsProvider.getSettings(),
                reportCounter);


        return new CrashlyticsReportTransport(reportTransport, REPORT_TRANSFORMER);
    }

    private static byte[] encodeReport(CrashlyticsReport report) {
        // The JSON text is turned into bytes explicitly as UTF-8, so the result doesn't depend on
        // the platform's default charset.
        return REPORT_JSON_TRANSFORM.reportToJson(report).getBytes(Charset.forName("UTF-8"));
    }

    // Merges two strings by alternating their characters; the first may be one longer.
    private static String interleave(String first, String second) {
        // Throws unless the first string is the same length as the second or exactly one longer.
        int difference = first.length() - second.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int totalLength = first.length() + second.length();
        StringBuilder sb = new StringBuilder(totalLength);
        // Only even indices append. Each one adds the char of first at index/2 and, if present,
        // the matching char of second, so odd steps add nothing. Example: "ace" and "bd" give
        // "abcde"; at index 4 second has no char at 2, so only "e" is added.
        for (int index = 0; index < totalLength; index++) {
            int charIndex = index / 2;
            if (index % 2 == 0) {
                sb.append(first.charAt(charIndex));
                if (second.length() > charIndex) {
                    sb.append(second.charAt(charIndex));
                }
            }
        }
        return sb.toString();
    }

    /**
     * The immediate flag goes to the queue unchanged. The queue's task is returned without waiting
     * on it.
     */
    public Task<CrashlyticsReportWithSessionId> uploadReport(CrashlyticsReportWithSessionId report, boolean immediate) {
        return this.reportTransport.enqueueReport(report, immediate).getTask();
    }
}
