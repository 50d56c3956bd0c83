/*
 * Contract for requests whose response body is streamed into an OutputStream. It supplies the
 * underlying HttpRequest, the target stream, a buffer size and an optional TransferListener. The
 * nested ThrottledProgressListener wraps a listener to cap how often progress is reported.
 * Completion, error and cancellation pass through it unchanged.
 */
package app.http;

import java.io.OutputStream;

public interface ResponseStreamRequest {
    long getBufferSize();

    TransferListener getListener();

    HttpRequest getRequest();

    OutputStream getOutputStream();

    /**
     * onError receives the progress and total reached when the exception happened, and isCancelled
     * lets the listener signal cancellation.
     */
    public interface TransferListener {
        boolean isCancelled();

        void onProgress(long progress, long total);

        void onComplete();

        void onError(long progress, long total, Exception exc);
    }

    public static final class ThrottledProgressListener implements TransferListener {
        private final long intervalMs;
        private long lastReportTime;
        private final TransferListener delegate;

        /**
         * A start value of -1 lets the first non-final update through, because its distance from
         * now exceeds any realistic interval.
         */
        public ThrottledProgressListener(TransferListener transferListener, long intervalMs) {
            this.delegate = transferListener;
            this.intervalMs = intervalMs;
            this.lastReportTime = -1;
        }

        @Override
        public boolean isCancelled() {
            return this.delegate != null ? this.delegate.isCancelled() : false;
        }

        @Override
        public void onProgress(long progress, long total) {
            long now = System.currentTimeMillis();
            TransferListener listener;
            // A completion update, where progress equals total, bypasses the interval.
            if (progress == total) {
                listener = this.delegate;
                if (listener != null) {
                    listener.onProgress(progress, total);
                }
                this.lastReportTime = now;
                return;
            } else {
                // For example, with interval 250 and the last report at 2000, an update at now
                // 2100 has elapsed 100 < 250 and is dropped. An update at 2300 has elapsed 300 and
                // is forwarded. abs also counts a backwards clock jump as elapsed time.
                long elapsed = now - this.lastReportTime;
                if (Math.abs(elapsed) < this.intervalMs) {
                    return;
                }

            }
            listener = this.delegate;
            if (listener != null) {
                listener.onProgress(progress, total);
            }
            this.lastReportTime = now;
        }

        @Override
        public void onComplete() {
            // Not throttled: forwarded at once when a delegate exists.
            TransferListener listener = this.delegate;
            if (listener != null) {
                listener.onComplete();
            }
        }

        @Override
        public void onError(long progress, long total, Exception e) {
            TransferListener listener = this.delegate;
            if (listener != null) {
                listener.onError(progress, total, e);
            }

        }

    }
}
