package app.factory;

import app.stats.StatsStore;
import app.stats2.StatsStoreFactory;

import ej.a_2;
import fj.s_2;

final class StatsStoreSupplier extends s_2<StatsStore> implements a_2<StatsStore>
{
    public static final StatsStoreSupplier INSTANCE = new StatsStoreSupplier();

    StatsStoreSupplier()
    {
        super(0);
    }

    /**
     * A new StatsStoreFactory is made per call; the supplier caches no store.
     */
    @Override
    public final StatsStore d()
    {
        return new StatsStoreFactory().create();
    }
}
