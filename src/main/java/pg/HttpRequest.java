/*
 * Base for all request kinds, holding the method, URL and header map they share; subclasses add
 * their own payload and a multi-line toString.
 */
package pg;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class HttpRequest {

    private final HttpMethod method;
    private final String url;
    private final Map<String, String> headers;

    /**
     * Null method, url or headers are rejected by Kotlin's parameter check; the header map is
     * stored as passed, without a copy.
     */
    public HttpRequest(HttpMethod method, String url, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.method = method;
        this.url = url;
        this.headers = headers;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final HttpMethod getMethod() {
        return this.method;
    }

    public final String getUrl() {
        return this.url;
    }

}
