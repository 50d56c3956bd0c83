/*
 * A request whose response is written to a file on disk and handed to transfer code through
 * ResponseStreamRequest. The output stream is created lazily. The first getOutputStream call
 * creates any missing parent directories and opens a FileOutputStream on outputFile, and later
 * calls return that same stream. The buffer size and the optional TransferListener are passed
 * through unchanged for the code that copies the response.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

public final class FileResponseRequest extends HttpRequest implements ResponseStreamRequest {
    private final long bufferSize;
    private final TransferListener listener;
    private final File outputFile;
    /**
     * Holds the lazily opened stream. Mode NONE adds no synchronization, so the first access must
     * not race across threads.
     */
    private final kotlin.Lazy outputStream;

    @Override
    public TransferListener getListener() {
        return this.listener;
    }

    @Override
    public long getBufferSize() {
        return this.bufferSize;
    }

    private final OutputStream getStreamValue() {
        return (OutputStream) this.outputStream.getValue();
    }

    private final OutputStream createOutputStream() {
        try {
            // outputFile must have a parent path component, because getParentFile is dereferenced
            // directly here.
            if (!this.outputFile.getParentFile().exists()) {
                this.outputFile.getParentFile().mkdirs();
            }
            if (this.outputFile.exists()) {
                this.outputFile.createNewFile();
            }
            // FileOutputStream opens in overwrite mode, so any existing content is truncated, and
            // it creates the file if it is absent.
            return new FileOutputStream(this.outputFile);
        } catch (Throwable th) {
            // Any failure, including an IOException, leaves here unchecked through rethrow.
            // getOutputStream callers therefore see the original exception type without a throws
            // clause.
            throw rethrow(th);
        }
    }

    public FileResponseRequest(HttpMethod method, String url, Map<String, String> headers, File outputFile, long bufferSize, Timeouts timeout, TransferListener listener) {
        super(method, url, headers, timeout);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        this.outputFile = outputFile;
        this.bufferSize = bufferSize;
        this.listener = listener;
        // The file is opened on first access only.
        this.outputStream = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new kotlin.jvm.functions.Function0<OutputStream>() {
            @Override
            public final OutputStream invoke() {
                // Runs only on the first getValue of the lazy. Later accesses reuse the stream it
                // returned.
                return openStream(FileResponseRequest.this);
            }
        });
    }

    public FileResponseRequest(HttpMethod method, String url, Map headers, File outputFile, long bufferSize, Timeouts timeout, TransferListener listener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Default-args constructor. Bits 1, 4, 0x10, 0x20 and 0x40 select GET, empty headers, a
        // buffer size of 16, no timeout and no listener. The url and outputFile are always
        // required. For example, mask 0x70 keeps the method and headers but sets the buffer to 16
        // and the timeout and listener to null.
        this((mask & 1) != 0 ? HttpMethod.GET : method, url, (mask & 4) != 0 ? MapsKt.emptyMap() : headers, outputFile, (mask & 0x10) != 0 ? 16L : bufferSize,
                (mask & 0x20) != 0 ? null : timeout, (mask & 0x40) != 0 ? null : listener);
    }

    public static final OutputStream openStream(FileResponseRequest request) {
        return request.createOutputStream();
    }

    @Override
    public HttpRequest getRequest() {
        // Returns itself, because this object is both the request and its stream descriptor.
        return this;
    }

    @Override
    public OutputStream getOutputStream() {
        // The first call opens the file through createOutputStream.
        return getStreamValue();
    }

    @Override
    public String toString() {
        HttpMethod method = getMethod();
        String url = getUrl();
        Map headers = getHeaders();
        // Leaves out the file path, buffer size and listener.
        return kotlin.text.StringsKt.trimIndent("\n            RequestBodyEmptyResponseFile(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + ",\n            )\n        ");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
