/*
 * Supplies a StatsStore, typed from app.stats, via a StatsStoreFactory from app.stats2 built anew
 * per invoke.
 */
package app.factory;

import app.stats.StatsStore;
import app.stats2.StatsStoreFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatsStoreSupplier extends Lambda<StatsStore> implements Function0<StatsStore>
{
    public static final StatsStoreSupplier INSTANCE = new StatsStoreSupplier();

    StatsStoreSupplier()
    {
        super(0);
    }

    @Override
    public final StatsStore invoke()
    {
        // No store is cached here.
        return new StatsStoreFactory().create();
    }
}
