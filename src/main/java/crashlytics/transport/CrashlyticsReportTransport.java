package crashlytics.transport;

import android.content.Context;

import b2.TransportRuntime;

import com.google.android.datatransport.cct.CCTDestination;

import java.nio.charset.Charset;

import p6.PendingReport;
import p6.ReportCounter;

import r6.CrashlyticsReport;

import s6.ReportJsonTransform;

import w6.SettingsProvider;

import x4.Task;

import z1.Encoding;
import z1.Transformer;
import z1.Transport;

public class CrashlyticsReportTransport {

    private static final ReportJsonTransform REPORT_JSON_TRANSFORM = new ReportJsonTransform();

    private static final String ENDPOINT = interleave("", "");

    private static final String API_KEY = interleave("", "");

    private static final Transformer<CrashlyticsReport, byte[]> REPORT_TRANSFORMER = report -> encodeReport(report);

    private final ReportTransport reportTransport;

    private final Transformer<CrashlyticsReport, byte[]> transformer;

    CrashlyticsReportTransport(ReportTransport reportTransport, Transformer<CrashlyticsReport, byte[]> transformer) {
        this.reportTransport = reportTransport;
        this.transformer = transformer;
    }

    public static CrashlyticsReportTransport create(Context context, SettingsProvider settingsProvider, ReportCounter reportCounter) {

        TransportRuntime.initialize(context);
        final Transport<CrashlyticsReport> transport = TransportRuntime.getInstance().newFactory(new CCTDestination(ENDPOINT, API_KEY)).getTransport("FIREBASE_CRASHLYTICS_REPORT", CrashlyticsReport.class, Encoding.of("json"), REPORT_TRANSFORMER);

        ReportTransport reportTransport = new ReportTransport(
                transport,
                settingsProvider.getSettings(),
                reportCounter);


        return new CrashlyticsReportTransport(reportTransport, REPORT_TRANSFORMER);
    }

    private static byte[] encodeReport(CrashlyticsReport report) {
        return REPORT_JSON_TRANSFORM.reportToJson(report).getBytes(Charset.forName("UTF-8"));
    }

    // Merges two strings by alternating their characters; the first may be one longer.
    private static String interleave(String first, String second) {
        int difference = first.length() - second.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int totalLength = first.length() + second.length();
        StringBuilder sb = new StringBuilder(totalLength);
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

    public Task<PendingReport> uploadReport(PendingReport report, boolean immediate) {
        return this.reportTransport.enqueueReport(report, immediate).getTask();
    }
}
