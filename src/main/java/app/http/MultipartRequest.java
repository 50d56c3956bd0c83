/*
 * A multipart upload request: a list of named parts, each backed by a file or an input stream,
 * plus a total content length and an optional progress listener. Progress throttling is a chain.
 * MultipartFactory.wrap builds a MultipartThrottle around the caller's listener and places it
 * inside a ThrottledProgressAdapter, which ProgressRequestBody can call. The throttle forwards
 * progress at most once per interval, except for the final update, and passes cancellation queries
 * straight through.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import app.http2.ProgressRequestBody;

public final class MultipartRequest extends HttpRequest {
    private long contentLength;
    private MultipartProgressListener listener;
    private List<MultipartPart> parts;
    /**
     * Shared static entry point for wrap. The marker constructor only forwards to the private one.
     */
    public static final MultipartFactory FACTORY = new MultipartFactory(null);

    /**
     * A part whose data comes from a file.
     */
    public static final class FilePart extends MultipartPart {
        private File file;
        public final File getFile() {
            return this.file;
        }
    }

    public static final class MultipartFactory {

        // Wraps the listener so that progress is reported at most once per interval.
        public final ProgressRequestBody.ProgressListener wrap(MultipartProgressListener multipartProgressListener, long intervalMs) {
            // The listener must be non-null here, even though MultipartThrottle itself tolerates a
            // null listener.
            Intrinsics.checkNotNullParameter(multipartProgressListener, "<this>");
            MultipartThrottle throttle = new MultipartThrottle(multipartProgressListener, intervalMs);
            return new ThrottledProgressAdapter(throttle);
        }

        private MultipartFactory() {
        }

        public MultipartFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Fields common to every part: the form field name, the file name and the content type.
     */
    public abstract static class MultipartPart {
        private String contentType;
        private String fileName;
        private String name;
        public final String getContentType() {
            return this.contentType;
        }

        public final String getName() {
            return this.name;
        }

        public final String getFileName() {
            return this.fileName;
        }
    }

    /**
     * Rate-limits progress callbacks to the wrapped listener, which may be null. lastReportTime
     * starts at -1, so the distance to the current time exceeds any realistic interval and the
     * first non-final update is always forwarded.
     */
    public static final class MultipartThrottle implements MultipartProgressListener {
        private long lastReportTime;
        private final MultipartProgressListener listener;
        private final long intervalMs;

        public MultipartThrottle(MultipartProgressListener multipartProgressListener, long intervalMs) {
            this.listener = multipartProgressListener;
            this.intervalMs = intervalMs;
            this.lastReportTime = -1;
        }

        @Override
        public boolean isCancelled() {
            return this.listener != null ? this.listener.isCancelled() : false;
        }

        @Override
        public void onProgress(long progress, long total) {
            long now = System.currentTimeMillis();
            MultipartProgressListener listener;
            long delta;
            // The final update, where progress equals total, is always forwarded, so the listener
            // sees completion even when it falls inside the interval.
            if (progress == total) {
                listener = this.listener;
                if (listener != null) {
                    listener.onProgress(progress, total);
                }
                this.lastReportTime = now;
                return;
            } else {
                // The absolute difference treats a clock that moves backwards like forward elapsed
                // time. For example, with interval 500 and the last report at 1000, an update at
                // now 1300 gives |1000-1300| = 300 < 500 and is dropped. An update at 1600 is
                // forwarded and sets lastReportTime to 1600.
                delta = this.lastReportTime - now;
                if (Math.abs(delta) < this.intervalMs) {
                    return;
                }
            }
            listener = this.listener;
            if (listener != null) {
                listener.onProgress(progress, total);
            }
            // Only forwarded updates restart the interval window.
            this.lastReportTime = now;
        }
    }

    /**
     * A part whose data comes from an input stream.
     */
    public static final class StreamPart extends MultipartPart {
        private InputStream inputStream;
        public final InputStream getInputStream() {
            return this.inputStream;
        }
    }

    /**
     * Progress callbacks receive the current progress and the total, and isCancelled lets the
     * listener signal cancellation.
     */
    public interface MultipartProgressListener {
        boolean isCancelled();

        void onProgress(long progress, long total);
    }

    public final long getContentLength() {
        return this.contentLength;
    }

    public final MultipartProgressListener getListener() {
        return this.listener;
    }

    public final List<MultipartPart> getParts() {
        return this.parts;
    }

    @Override
    public String toString() {
        HttpMethod method = getMethod();
        String url = getUrl();
        Map headers = getHeaders();
        Timeouts timeout = getTimeout();
        // Labels itself RequestBodyEmpty and omits the parts, content length and listener.
        return kotlin.text.StringsKt.trimIndent("\n            RequestBodyEmpty(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + ",\n            timeout: " + timeout + "\n            )\n        ");
    }

    protected MultipartRequest() {
        super(null, null, null, null);
    }
}
