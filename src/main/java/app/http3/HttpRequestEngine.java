/*
 * Adapts pg.HttpClient onto the app.http client. execute converts the incoming request by body
 * type and method, runs it on a default app.http.HttpClient created lazily on the first execute,
 * and copies the code, headers and body into a Response. A RequestException becomes a Response
 * instead of escaping, while conversion failures propagate as exceptions.
 */
package app.http3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.http.ByteArrayRequest;
import app.http.EmptyRequest;
import app.http.HttpResponse;
import app.http.RequestException;
import app.http.StringRequest;

import pg.HttpClient;
import pg.HttpMethod;
import pg.HttpRequest;
import pg.Logger;
import pg.RequestBodyByteArray;
import pg.RequestBodyEmpty;
import pg.RequestBodyJson;
import pg.RequestUploadFile;
import pg.Response;

import kotlin.collections.MapsKt;

public final class HttpRequestEngine implements HttpClient {
    public static final HttpRequestEngineCompanion Companion = new HttpRequestEngineCompanion();
    private final Lazy client;
    private final NetworkManagerImpl executor;

    public HttpRequestEngine(Logger logger, Long timeout) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.client = LazyKt.lazy(HttpClientHolder.INSTANCE);
        this.executor = new NetworkManagerImpl(logger, timeout);
    }

    /**
     * Maps each listed pg.HttpMethod constant to the app.http constant of the same name; any other
     * constant throws NoWhenBranchMatchedException.
     */
    private app.http.HttpMethod toMethod(HttpMethod method) {
        switch (method) {
            case GET:
                return app.http.HttpMethod.GET;
            case POST:
                return app.http.HttpMethod.POST;
            case HEAD:
                return app.http.HttpMethod.HEAD;
            case DELETE:
                return app.http.HttpMethod.DELETE;
            case PUT:
                return app.http.HttpMethod.PUT;
            case PATCH:
                return app.http.HttpMethod.PATCH;
            case OPTION:
                return app.http.HttpMethod.OPTION;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Picks the app.http request type by body subtype, checked in order. RequestBodyEmpty gives
     * EmptyRequest, RequestBodyJson gives StringRequest with its body, and RequestBodyByteArray
     * gives ByteArrayRequest. RequestUploadFile and any other subtype throw IllegalStateException,
     * which execute does not catch.
     */
    private app.http.HttpRequest toRequest(HttpRequest request) {
        if (request instanceof RequestBodyEmpty) {
            return new EmptyRequest(toMethod(request.getMethod()), request.getUrl(), request.getHeaders());
        } else if (request instanceof RequestBodyJson) {
            return new StringRequest(toMethod(request.getMethod()), request.getUrl(), request.getHeaders(), ((RequestBodyJson) request).getBody());
        } else if (request instanceof RequestBodyByteArray) {
            return new ByteArrayRequest(toMethod(request.getMethod()), request.getUrl(), request.getHeaders(), ((RequestBodyByteArray) request).getBody());
        } else if (request instanceof RequestUploadFile) {
            throw new IllegalStateException("RequestMultiPart not supported yet");
        } else {
            throw new IllegalStateException("Type not supported");
        }
    }

    private app.http.HttpClient getClient() {
        return (app.http.HttpClient) this.client.getValue();
    }

    @Override
    public Response execute(HttpRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        try {
            HttpResponse execution = getClient().execute(toRequest(request));
            return new Response(execution.getCode(), execution.getHeaders(), execution.getBody(), null);
        } catch (RequestException e) {
            return new Response(499, MapsKt.emptyMap(), null, e);
        }
    }

    public static final class HttpRequestEngineCompanion {
        private HttpRequestEngineCompanion() {
        }

    }
}
