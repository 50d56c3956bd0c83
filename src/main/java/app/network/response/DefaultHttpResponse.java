package app.network.response;

import client.HttpClientCall;
import content.OutgoingContent;
import data.HttpResponseData;
import date.GMTDate;
import http.Headers;
import http.HttpProtocolVersion;
import http.HttpStatusCode;
import io.ktor.utils.io.h_2;
import org.jetbrains.annotations.NotNull;

/**
 * Immutable response whose values are all read from HttpResponseData at construction.
 */
public final class DefaultHttpResponse extends HttpResponse {

    @NotNull
    private final h_2 body;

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

    public DefaultHttpResponse(
        @NotNull final HttpClientCall call,
        @NotNull final HttpResponseData responseData
    ) {
        super();
        this.call = call;
        this.content = responseData.getContent();
        this.status = responseData.getStatus();
        this.version = responseData.getVersion();
        this.requestTime = responseData.getRequestTime();
        this.responseTime = responseData.getResponseTime();
        // A body that is not an h_2, including null, is replaced by h_2.a_5.a(), so getBody never
        // returns null.
        final Object body = responseData.getBody();
        h_2 body_tmp;
        if (body instanceof h_2) {
            body_tmp = ((h_2) body);
        } else {
            body_tmp = null;
        }
        if (body_tmp == null) {
            body_tmp = h_2.a_5.a();
        }
        this.body = body_tmp;
        // Headers are read last but, like the other fields, only once.
        this.headers = responseData.getHeaders();
    }

    @Override
    @NotNull
    public Headers getHeaders() {
        return headers;
    }

    @NotNull
    @Override
    public h_2 getBody() {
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
    @Override
    public OutgoingContent getContent() {
        return content;
    }

    @NotNull
    @Override
    public HttpProtocolVersion getVersion() {
        return version;
    }
}
