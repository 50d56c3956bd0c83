/*
 * Each invoke builds a new client. It reads the factory's logger through
 * HttpClientFactory.loggerOf and, only if the logger is enabled at that moment, adds an
 * interceptor that logs each call before and after it goes down the chain.
 */
package app.http3;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pg.Logger;

/**
 * Builds the OkHttpClient shared by the factory's clients; when the factory's logger is enabled,
 * each request and its response code are written to it.
 */
final class OkHttpClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    final HttpClientFactory factory;

    OkHttpClientProvider(HttpClientFactory factory) {
        // 0 is the arity: invoke takes no arguments.
        super(0);
        this.factory = factory;
    }

    @Override
    public final OkHttpClient invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final Logger logger = HttpClientFactory.loggerOf(factory);
        if (logger.isEnabled()) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    logger.log("--> " + request.method() + " " + request.url());
                    // If proceed throws, only the outgoing line is logged and the exception passes
                    // up unchanged.
                    Response response = chain.proceed(request);
                    logger.log("<-- " + response.code() + " " + request.url());
                    return response;
                }
            });
        }
        return builder.build();
    }
}
