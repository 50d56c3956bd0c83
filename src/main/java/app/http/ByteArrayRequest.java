/*
 * An HTTP request that carries a raw byte array body. HttpRequest keeps the method, url and
 * headers, and this request never has a per-request timeout.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ByteArrayRequest extends HttpRequest {
    private final byte[] body;
    public ByteArrayRequest(HttpMethod method, String url, Map<String, String> headers, byte[] body) {
        // Passing mask 8 tells HttpRequest's default-args constructor to store a null timeout. The
        // method and headers are kept because bits 1 and 4 are clear.
        super(method, url, headers, null, 8, null);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(body, "body");
        this.body = body;
    }

    public final byte[] getBody() {
        return this.body;
    }


    @Override
    public String toString() {
        HttpMethod method = getMethod();
        String url = getUrl();
        Map headers = getHeaders();
        byte[] body = this.body;
        // The array is concatenated directly, so the body prints as the array's type-and-hash
        // string, not its bytes.
        return kotlin.text.StringsKt.trimIndent("\n            RequestBodyByteArray(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + ",\n            body: " + body + "\n            )\n        ");
    }
}
