/*
 * A request with a string body whose response goes to an output stream held directly in a field
 * rather than behind a lazy. The request is exposed through ResponseStreamRequest.
 */
package app.http;

import java.io.OutputStream;
import java.util.Map;

public final class JsonStreamRequest extends HttpRequest implements ResponseStreamRequest {
    private String body;
    private long bufferSize;
    private TransferListener listener;
    private OutputStream outputStream;

    @Override
    public TransferListener getListener() {
        return this.listener;
    }

    @Override
    public long getBufferSize() {
        return this.bufferSize;
    }

    @Override
    public HttpRequest getRequest() {
        return this;
    }

    @Override
    public OutputStream getOutputStream() {
        // Returns the stored stream with no opening step. It is null if the field was never
        // assigned.
        return this.outputStream;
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
        // Uses the same label as JsonFileRequest, so the two kinds print identically.
        return kotlin.text.StringsKt.trimIndent("\n            RequestBodyJsonResponseFile(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + ",\n            body: " + body + "\n            )\n        ");
    }

    protected JsonStreamRequest() {
        super(null, null, null, null);
    }
}
