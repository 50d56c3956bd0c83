/*
 * Bodiless request type whose toString renders method, URL and headers as an indented block, which
 * trimIndent turns into flush-left lines.
 */
package pg;

import java.util.Map;

import kotlin.text.StringsKt;

public final class RequestBodyEmptyResponseFile extends HttpRequest {
    public final ResponseFile getResponseFile() {
        return null;
    }

    public String toString() {
        HttpMethod method = getMethod();
        String url = getUrl();
        Map headers = getHeaders();
        return StringsKt.trimIndent("\n            RequestBodyEmptyResponseFile(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + "\n            )\n        ");
    }

    protected RequestBodyEmptyResponseFile() {
        super(null, null, null);
    }
}
