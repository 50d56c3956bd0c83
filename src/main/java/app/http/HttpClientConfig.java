/*
 * Holds client settings (redirects, retries and four timeouts) and turns them into HttpClient
 * instances. On the first createClient call, the settings are copied into a
 * ConfiguredClientBuilderFactory. A lazy caches that factory, and every later client shares it.
 * Each createClient call wraps the shared factory in a new OkHttpEngine. All settings are final,
 * so the cached factory always matches them.
 */
package app.http;

import app.http2.ClientBuilderFactory;
import app.http2.ConfiguredClientBuilderFactory;
import app.http2.OkHttpEngine;

public final class HttpClientConfig {
    private final boolean followRedirects;
    private final boolean retryOnFailure;
    private final long connectTimeoutMs;
    private final long callTimeoutMs;
    private final long readTimeoutMs;
    private final long writeTimeoutMs;
    // Created lazily on first use.
    private final kotlin.Lazy engine = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<ClientBuilderFactory>() {
        @Override
        public final ClientBuilderFactory invoke() {
            return engineOf(HttpClientConfig.this);
        }
    });

    public static final ClientBuilderFactory engineOf(HttpClientConfig config) {
        return config.createEngine();
    }

    public HttpClientConfig(boolean followRedirects, boolean retryOnFailure, long connectTimeoutMs, long callTimeoutMs, long readTimeoutMs, long writeTimeoutMs) {
        this.followRedirects = followRedirects;
        this.retryOnFailure = retryOnFailure;
        this.connectTimeoutMs = connectTimeoutMs;
        this.callTimeoutMs = callTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.writeTimeoutMs = writeTimeoutMs;
    }

    public HttpClientConfig(boolean followRedirects, boolean retryOnFailure, long connectTimeoutMs, long callTimeoutMs, long readTimeoutMs, long writeTimeoutMs, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Default-args constructor. Bits 1 and 2 turn off redirects and retries. Bits 4, 0x10 and
        // 0x20 set the connect, read and write timeouts to 10000 ms, and bit 8 sets the call
        // timeout to 0. For example, mask 0x3F gives no redirects, no retries and timeouts of
        // 10000/0/10000/10000.
        this((mask & 1) != 0 ? false : followRedirects, (mask & 2) == 0 ? retryOnFailure : false, (mask & 4) != 0 ? 10000L : connectTimeoutMs, (mask & 8) != 0 ? 0L : callTimeoutMs,
                (mask & 0x10) != 0 ? 10000L : readTimeoutMs, (mask & 0x20) == 0 ? writeTimeoutMs : 10000L);
    }

    private ClientBuilderFactory createEngine() {
        long connect = this.connectTimeoutMs;
        long call = this.callTimeoutMs;
        long read = this.readTimeoutMs;
        long write = this.writeTimeoutMs;
        return new ConfiguredClientBuilderFactory(this.followRedirects, this.retryOnFailure, connect, call, read, write);
    }

    private ClientBuilderFactory getEngine() {
        return (ClientBuilderFactory) engine.getValue();
    }

    public final HttpClient createClient() {
        // Each call returns a new engine, and every engine shares the one cached builder factory.
        return new OkHttpEngine(getEngine());
    }
}
