/*
 * Builds the concrete HttpResponse from an engine's HttpResponseData and the call it belongs to.
 * The constructor reads status, protocol version, request and response times, headers, body and
 * call context from the response data, and the sent content from the call's request, storing each
 * in a final field. Every getter then returns its field without further work.
 */
package app.network.response;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.content.OutgoingContent;
import io.ktor.client.request.HttpResponseData;
import io.ktor.util.date.GMTDate;
import io.ktor.http.Headers;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.coroutines.CoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class DefaultHttpResponse extends HttpResponse {

    @NotNull
    private final ByteReadChannel body;

    @NotNull
    private final HttpClientCall call;

    @NotNull
    private final OutgoingContent content;

    @NotNull
    private final Headers headers;

    @NotNull
    private final GMTDate requestTime;

    @NotNull
    private final GMTDate responseTime;

    @NotNull
    private final HttpStatusCode status;

    @NotNull
    private final HttpProtocolVersion version;

    @NotNull
    private final CoroutineContext coroutineContext;

    public DefaultHttpResponse(
        @NotNull final HttpClientCall call,
        @NotNull final HttpResponseData responseData
    ) {
        super();
        this.call = call;
        // Comes from the request side of the call rather than from responseData, so getContent
        // describes what was sent.
        this.content = call.getRequest().getContent();
        // Returned by getCoroutineContext, which makes this response a CoroutineScope bound to the
        // call's context.
        this.coroutineContext = responseData.getCallContext();
        this.status = responseData.getStatusCode();
        this.version = responseData.getVersion();
        this.requestTime = responseData.getRequestTime();
        this.responseTime = responseData.getResponseTime();
        // A body that is not a ByteReadChannel, including null, is replaced by ByteReadChannel.Companion.getEmpty(), so getBody never
        // returns null.
        final Object body = responseData.getBody();
        ByteReadChannel body_tmp;
        if (body instanceof ByteReadChannel) {
            body_tmp = ((ByteReadChannel) body);
        } else {
            body_tmp = null;
        }
        if (body_tmp == null) {
            body_tmp = ByteReadChannel.Companion.getEmpty();
        }
        this.body = body_tmp;
        this.headers = responseData.getHeaders();
    }

    /**
     * Satisfies HttpMessage, which HttpResponse implements without declaring getHeaders itself.
     */
    @Override
    @NotNull
    public Headers getHeaders() {
        return headers;
    }

    @NotNull
    @Override
    public ByteReadChannel getBody() {
        return body;
    }

    @NotNull
    @Override
    public GMTDate getRequestTime() {
        return requestTime;
    }

    @NotNull
    @Override
    public GMTDate getResponseTime() {
        return responseTime;
    }

    @NotNull
    @Override
    public HttpClientCall getCall() {
        return call;
    }

    @NotNull
    @Override
    public HttpStatusCode getStatus() {
        return status;
    }

    @NotNull
    public OutgoingContent getContent() {
        return content;
    }

    @NotNull
    @Override
    public HttpProtocolVersion getVersion() {
        return version;
    }

    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
