/*
 * HttpTimeout plugin setup that copies a factory's timeout into the request timeout, in
 * milliseconds; for example, a timeout of 15000 limits each request to 15 seconds.
 */
package app.http3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.ktor.client.plugins.HttpTimeout;

final class TimeoutConfigurator extends Lambda implements Function1 {
    final HttpClientFactory factory;

    TimeoutConfigurator(HttpClientFactory factory) {
        super(1);
        this.factory = factory;
    }

    public final void configure(HttpTimeout.HttpTimeoutCapabilityConfiguration install) {
        Intrinsics.checkNotNullParameter(install, "$this$install");
        // When this is installed by createClient, the timeout has already been checked as
        // non-null.
        install.setRequestTimeoutMillis(HttpClientFactory.timeoutOf(factory));
    }

    @Override
    public Object invoke(Object o) {
        configure((HttpTimeout.HttpTimeoutCapabilityConfiguration) o);
        return Unit.INSTANCE;
    }
}
