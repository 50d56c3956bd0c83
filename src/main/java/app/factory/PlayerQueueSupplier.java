package app.factory;

import app.queue.PlayerQueue;
import app.queue.PlayerQueueFactory;

import ej.a_2;
import fj.s_2;

final class PlayerQueueSupplier extends s_2<PlayerQueue> implements a_2<PlayerQueue>
{
    public static final PlayerQueueSupplier INSTANCE = new PlayerQueueSupplier();

    PlayerQueueSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new PlayerQueueFactory; the supplier caches no queue.
     */
    @Override
    public final PlayerQueue d()
    {
        return new PlayerQueueFactory().create();
    }
}
