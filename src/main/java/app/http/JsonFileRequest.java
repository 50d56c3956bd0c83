/*
 * A request with a string body whose response goes to an output stream taken from a lazy. The
 * request is exposed through the ResponseStreamRequest contract.
 */
package app.http;

import java.io.OutputStream;
import java.util.Map;

public final class JsonFileRequest extends HttpRequest implements ResponseStreamRequest {
    private String body;
    private long bufferSize;
    private TransferListener listener;
    private kotlin.Lazy stream;

    @Override
    public TransferListener getListener() {
        return this.listener;
    }

    @Override
    public long getBufferSize() {
        return this.bufferSize;
    }

    private final OutputStream getStreamValue() {
        // The lazy produces the stream on the first call, and later calls reuse it.
        return (OutputStream) this.stream.getValue();
    }

    @Override
    public HttpRequest getRequest() {
        // Returns itself, because this object is both the request and its stream descriptor.
        return this;
    }

    @Override
    public OutputStream getOutputStream() {
        return getStreamValue();
    }

    public final String getBody() {
        return this.body;
    }

    @Override
    public String toString() {
        HttpMethod method = getMethod();
        String url = getUrl();
        Map headers = getHeaders();
        String body = this.body;
        // Prints the body but leaves out the buffer size, listener and stream.
        return kotlin.text.StringsKt.trimIndent("\n            RequestBodyJsonResponseFile(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + ",\n            body: " + body + "\n            )\n        ");
    }

    protected JsonFileRequest() {
        super(null, null, null, null);
    }
}
