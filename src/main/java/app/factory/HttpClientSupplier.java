/*
 * Builds an HttpClient on each invoke from an HttpClientConfig made with fixed literal arguments.
 */
package app.factory;

import app.http.HttpClient;
import app.http.HttpClientConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HttpClientSupplier extends Lambda<HttpClient> implements Function0<HttpClient>
{
    public static final HttpClientSupplier INSTANCE = new HttpClientSupplier();

    HttpClientSupplier()
    {
        super(0);
    }

    @Override
    public final HttpClient invoke()
    {
        // The same arguments are passed on every call, so each client comes from an identical
        // config.
        return new HttpClientConfig(false, false, 0L, 0L, 0L, 0L, 63, null).createClient();
    }
}
