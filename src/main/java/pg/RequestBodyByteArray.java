/*
 * Request that carries a raw byte-array body alongside the inherited method, URL and headers.
 */
package pg;

import kotlin.text.StringsKt;

import java.util.Map;

public final class RequestBodyByteArray extends HttpRequest {
    private byte[] body;

    public final byte[] getBody() {
        return this.body;
    }

    public String toString() {
        HttpMethod method = getMethod();
        String url = getUrl();
        Map headers = getHeaders();
        byte[] body = this.body;
        // Joining the byte array into a string prints Object.toString (type and hash), not its
        // bytes; trimIndent drops the shared indentation and the blank first and last lines.
        return StringsKt.trimIndent("\n            RequestBodyByteArray(\n            method: " + method + ",\n            url: " + url + ",\n            headers: " + headers + ",\n            body: " + body + "\n            )\n        ");
    }

    protected RequestBodyByteArray() {
        super(null, null, null);
    }
}
