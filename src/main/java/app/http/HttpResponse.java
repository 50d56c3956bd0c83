/*
 * The result of an HTTP call: a status code, multi-valued headers and an optional string body.
 * Equality and hashing cover all three fields.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class HttpResponse {
    private final String body;
    private final int code;
    private final Map<String, List<String>> headers;

    public final String getBody() {
        return this.body;
    }

    public final int getCode() {
        return this.code;
    }

    public final Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    public final boolean isSuccessful() {
        // True only for 2xx codes, 200 through 299. For example, 304 and 199 both give false.
        return 200 <= this.code && this.code < 300;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpResponse)) {
            return false;
        }
        HttpResponse httpResponse = (HttpResponse) obj;
        // The code is compared first. The headers and body are then compared with null-aware
        // equality, since the body may be null.
        if (this.code != httpResponse.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headers, httpResponse.headers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, httpResponse.body)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // Combines code, headers and body with the multiplier 31, and a null body contributes 0.
        // Equal responses therefore hash equally.
        int hashCode = ((Integer.hashCode(this.code) * 31) + this.headers.hashCode()) * 31;
        String str = this.body;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "Response(code=" + this.code + ", headers=" + this.headers + ", body=" + this.body + ")";
    }


    public HttpResponse(int code, Map<String, ? extends List<String>> headers, String body) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.code = code;
        // The double cast only drops the wildcard from the type. The caller's map is stored as is,
        // not copied.
        this.headers = (Map<String, List<String>>) (Map) headers;
        this.body = body;
    }
}
