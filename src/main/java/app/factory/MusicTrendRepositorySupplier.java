/*
 * Supplies a MusicTrendRepository obtained from getTrends on a newly created MusicTrendCache; this
 * supplier does not keep the cache object.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.trends.MusicTrendCache;
import music.trend.MusicTrendRepository;

final class MusicTrendRepositorySupplier extends Lambda<MusicTrendRepository> implements Function0<MusicTrendRepository>
{
    public static final MusicTrendRepositorySupplier INSTANCE = new MusicTrendRepositorySupplier();

    MusicTrendRepositorySupplier()
    {
        // Arity 0 for Function0.
        super(0);
    }

    @Override
    public final MusicTrendRepository invoke()
    {
        return new MusicTrendCache().getTrends();
    }
}
