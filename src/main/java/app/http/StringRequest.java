/*
 * A request with a string body, labelled as JSON in toString, and never a per-request timeout.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class StringRequest extends HttpRequest {
    private final String body;

    public StringRequest(HttpMethod method, String url, Map<String, String> headers, String body) {
        // Mask 8 makes HttpRequest store a null timeout.
        super(method, url, headers, null, 8, null);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(body, "body");
        this.body = body;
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
        // The full body is included verbatim.
        return kotlin.text.StringsKt.trimIndent("\n            RequestBodyJson(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + ",\n            body: " + body + "\n            )\n        ");
    }
}
