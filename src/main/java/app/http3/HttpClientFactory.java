/*
 * Builds Ktor HttpClient instances on the OkHttp engine, all backed by one OkHttpClient that the
 * factory creates lazily through OkHttpClientProvider. createClient hands the engine setup to
 * OkHttpEngineConfigurator and, when a timeout is given, the HttpTimeout setup to
 * TimeoutConfigurator. Those package classes read the factory's private state through the static
 * timeoutOf, loggerOf and engineOf accessors.
 */
package app.http3;

import pg.Logger;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;
import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import io.ktor.client.plugins.HttpTimeout;

public final class HttpClientFactory {
    private final Logger logger;
    /**
     * Request timeout in milliseconds, handed to HttpTimeout; it may be null.
     */
    private final Long timeout;
    private final Lazy engine$delegate;

    public HttpClientFactory(Logger logger, Long timeout) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
        this.timeout = timeout;
        // Kotlin's default lazy is synchronized, so the OkHttpClient is built at most once per
        // factory and shared by every client this factory creates.
        this.engine$delegate = LazyKt.lazy(new OkHttpClientProvider(this));
    }

    public static final Long timeoutOf(HttpClientFactory factory) {
        return factory.timeout;
    }

    public static final Logger loggerOf(HttpClientFactory factory) {
        return factory.logger;
    }

    public static final OkHttpClient engineOf(HttpClientFactory factory) {
        return factory.getEngine();
    }

    private OkHttpClient getEngine() {
        return (OkHttpClient) this.engine$delegate.getValue();
    }

    public final HttpClient createClient() {
        final class ClientConfigurator extends Lambda implements Function1 {
            ClientConfigurator() {
                super(1);
            }

            public final void configure(HttpClientConfig<OkHttpConfig> client) {
                Intrinsics.checkNotNullParameter(client, "$this$HttpClient");
                client.engine(new OkHttpEngineConfigurator(HttpClientFactory.this));
                // The timeout plugin is only installed when a timeout was given.
                if (timeout != null) {
                    client.install(HttpTimeout.Plugin, new TimeoutConfigurator(HttpClientFactory.this));
                }
            }

            @Override
            public Object invoke(Object o) {
                configure((HttpClientConfig<OkHttpConfig>) o);
                return Unit.INSTANCE;
            }
        }
        // Each call returns a new HttpClient, and the configurator block runs against its config
        // while that client is being built.
        return HttpClientKt.HttpClient(OkHttp.INSTANCE, new ClientConfigurator());
    }
}
