/*
 * Sets redirects, retries and four timeouts once, in a base client. createBuilder then gives each
 * caller a builder preloaded with those settings to adjust and build.
 */
package app.http2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds one OkHttpClient from the given settings; every builder it hands out derives from that
 * client, so they share its connection pool and dispatcher.
 */
public final class ConfiguredClientBuilderFactory implements ClientBuilderFactory {
    private final OkHttpClient baseClient;

    public ConfiguredClientBuilderFactory(boolean followRedirects, boolean retryOnFailure, long connectTimeoutMs, long callTimeoutMs, long readTimeoutMs, long writeTimeoutMs) {
        // One flag drives both HTTP and HTTPS redirects. All four timeouts are in milliseconds,
        // and in OkHttp a value of zero means no timeout.
        this.baseClient = new OkHttpClient.Builder()
                .followRedirects(followRedirects)
                .followSslRedirects(followRedirects)
                .retryOnConnectionFailure(retryOnFailure)
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .callTimeout(callTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public OkHttpClient.Builder createBuilder() {
        // Changing the returned builder leaves the base client unchanged.
        return this.baseClient.newBuilder();
    }
}
