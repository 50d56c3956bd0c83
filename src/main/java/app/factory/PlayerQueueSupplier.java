/*
 * Returns a PlayerQueue from the create method of a fresh PlayerQueueFactory on each zero-argument
 * invoke.
 */
package app.factory;

import app.queue.PlayerQueue;
import app.queue.PlayerQueueFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlayerQueueSupplier extends Lambda<PlayerQueue> implements Function0<PlayerQueue>
{
    public static final PlayerQueueSupplier INSTANCE = new PlayerQueueSupplier();

    PlayerQueueSupplier()
    {
        super(0);
    }

    @Override
    public final PlayerQueue invoke()
    {
        // No queue is held by this supplier.
        return new PlayerQueueFactory().create();
    }
}
