/*
 * Callers adjust the returned builder and build their own client from it.
 */
package app.http2;

import okhttp3.OkHttpClient;

/**
 * Hands out OkHttp client builders that start from the same settings and share one connection pool.
 */
public interface ClientBuilderFactory {
    OkHttpClient.Builder createBuilder();
}
