/*
 * Implements pg.HttpClient by forwarding every execute to one HttpRequestEngine. That engine is
 * built from the stored logger and timeout only when the first request arrives, and is then
 * reused.
 */
package app.http3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import pg.HttpClient;
import pg.HttpRequest;
import pg.Logger;
import pg.Response;

public final class HttpRequestService implements HttpClient {
    private final Logger logger;
    private final Long timeout;
    private final Lazy engine$delegate;

    public HttpRequestService(Logger logger, Long timeout) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
        this.timeout = timeout;
        // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
        // engine.
        this.engine$delegate = LazyKt.lazy(new Function0<HttpRequestEngine>() {
            @Override
            public final HttpRequestEngine invoke() {
                return new HttpRequestEngine(HttpRequestService.this.logger, HttpRequestService.this.timeout);
            }
        });
    }

    private HttpRequestEngine getEngine() {
        return (HttpRequestEngine) this.engine$delegate.getValue();
    }

    @Override
    public Response execute(HttpRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return getEngine().execute(request);
    }
}
