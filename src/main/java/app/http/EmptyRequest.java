/*
 * An HTTP request with no body, only a method, url and headers, and never a per-request timeout.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class EmptyRequest extends HttpRequest {
    public EmptyRequest(HttpMethod method, String url, Map<String, String> headers) {
        // Mask 8 makes HttpRequest store a null timeout.
        super(method, url, headers, null, 8, null);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");
    }

    public EmptyRequest(HttpMethod method, String url, Map headers, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Default-args constructor. Bit 1 gives GET and bit 4 gives an empty header map. For
        // example, mask 5 yields a GET with no headers, and the url is always taken as passed.
        this((mask & 1) != 0 ? HttpMethod.GET : method, url, (mask & 4) != 0 ? MapsKt.emptyMap() : headers);
    }

    @Override
    public String toString() {
        HttpMethod method = getMethod();
        String url = getUrl();
        Map headers = getHeaders();
        return kotlin.text.StringsKt.trimIndent("\n            RequestBodyEmpty(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + "\n            )\n        ");
    }
}
