/*
 * Kotlin lambda singleton that builds the default app.http.HttpClient. HttpRequestEngine passes it
 * to a lazy, so the client is made once per engine, on first use.
 */
package app.http3;

import app.http.HttpClient;
import app.http.HttpClientConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HttpClientHolder extends Lambda<HttpClient> implements Function0<HttpClient> {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    HttpClientHolder() {
        super(0);
    }

    @Override
    public final HttpClient invoke() {
        // Mask 63 leaves every constructor parameter at its default.
        return new HttpClientConfig(false, false, 0L, 0L, 0L, 0L, 63, null).createClient();
    }
}
