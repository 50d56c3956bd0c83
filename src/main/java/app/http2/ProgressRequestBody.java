/*
 * Wraps another request body and passes each chunk it writes through a counting sink on its way to
 * the network sink. writeTo puts a buffer over the counting sink, lets the wrapped body write into
 * it, then flushes. The listener is asked about cancellation before each chunk and told the
 * running count after it.
 */
package app.http2;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Request body that reports how many bytes of the wrapped body were written, and stops the upload
 * once the listener reports it cancelled.
 */
public final class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressListener listener;

    public interface ProgressListener {
        boolean isCancelled();

        void onProgress(long progress, long total);
    }

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // total is whatever the wrapped body reports, so a body of unknown length (-1 in OkHttp)
        // gives the listener -1 as total.
        final long total = contentLength();
        // Counts the bytes as they pass to the real sink; the count reaches total on the last write.
        Sink countingSink = new ForwardingSink(sink) {
            private long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Checked before the bytes go out, so a cancelled upload sends nothing more; the
                // IOException fails the call.
                if (listener.isCancelled()) {
                    throw new IOException("Upload cancelled");
                }
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(written, total);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        this.delegate.writeTo(bufferedSink);
        // Without this flush the last, partly filled buffer would never reach the counting sink,
        // and progress would stop short of total.
        bufferedSink.flush();
    }
}
