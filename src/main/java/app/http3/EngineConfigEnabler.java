/*
 * A single shared OkHttp builder block, applied through OkHttpEngineConfigurator, that turns on
 * redirect following.
 */
package app.http3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

final class EngineConfigEnabler extends Lambda implements Function1 {
    public static final EngineConfigEnabler INSTANCE = new EngineConfigEnabler();

    EngineConfigEnabler() {
        super(1);
    }

    public final void configure(OkHttpClient.Builder config) {
        Intrinsics.checkNotNullParameter(config, "$this$config");
        config.followRedirects(true);
    }

    /**
     * Function1 entry point called by the Ktor engine config: it casts the argument to a builder,
     * applies configure and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        configure((OkHttpClient.Builder) o);
        return Unit.INSTANCE;
    }
}
