/*
 * Ktor OkHttp engine setup for a factory's clients. It registers EngineConfigEnabler as a builder
 * block and installs the factory's shared OkHttpClient as the preconfigured client.
 */
package app.http3;

import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OkHttpEngineConfigurator extends Lambda implements Function1 {
    final HttpClientFactory factory;

    OkHttpEngineConfigurator(HttpClientFactory factory) {
        super(1);
        this.factory = factory;
    }

    public final void configure(OkHttpConfig engine) {
        Intrinsics.checkNotNullParameter(engine, "$this$engine");
        engine.config(EngineConfigEnabler.INSTANCE);
        // engineOf reads the factory's lazy, so the OkHttpClient is created here if no earlier
        // client has done so.
        engine.setPreconfigured(HttpClientFactory.engineOf(factory));
    }

    @Override
    public Object invoke(Object o) {
        configure((OkHttpConfig) o);
        return Unit.INSTANCE;
    }
}
