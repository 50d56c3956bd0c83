/*
 * Base class for every request kind. It holds the method, url, headers and an optional per-request
 * Timeouts, which may be null.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class HttpRequest {
    private final HttpMethod method;
    private final String url;
    private final Map<String, String> headers;
    private final Timeouts timeout;

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final HttpMethod getMethod() {
        return this.method;
    }

    public final Timeouts getTimeout() {
        return this.timeout;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * The method, url and headers must be non-null, while timeout may be null.
     */
    public HttpRequest(HttpMethod httpMethod, String str, Map<String, String> map, Timeouts timeout2) {
        Intrinsics.checkNotNullParameter(httpMethod, "method");
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(map, "headers");
        this.method = httpMethod;
        this.url = str;
        this.headers = map;
        this.timeout = timeout2;
    }

    public HttpRequest(HttpMethod method, String url, Map headers, Timeouts timeout, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Default-args constructor used by subclasses. Bit 1 gives GET, bit 4 gives an empty map
        // and bit 8 gives a null timeout. StringRequest, for example, passes mask 8.
        this((mask & 1) != 0 ? HttpMethod.GET : method, url, (mask & 4) != 0 ? MapsKt.emptyMap() : headers, (mask & 8) != 0 ? null : timeout);
    }
}
