/*
 * Android broadcast receiver that passes every broadcast, with its context and intent unchanged,
 * to the ReceiverRegistry it was built with. It keeps no other state.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The broadcast receiver a ReceiverRegistry registers; every broadcast it gets is handed to the
 * registry's onReceive.
 */
final class ReceiverImpl extends BroadcastReceiver {

    private final ReceiverRegistry registry;

    private ReceiverImpl(final ReceiverRegistry registry) {
        this.registry = registry;
    }

    /**
     * Ignores the Kotlin DefaultConstructorMarker and delegates to the private constructor.
     */
    ReceiverImpl(final ReceiverRegistry registry, final DefaultConstructorMarker marker) {
        this(registry);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        this.registry.onReceive(context, intent);
    }
}
