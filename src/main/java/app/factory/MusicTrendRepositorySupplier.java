package app.factory;

import ej.a_2;
import fj.s_2;

import app.trends.MusicTrendCache;
import music.trend.MusicTrendRepository;

final class MusicTrendRepositorySupplier extends s_2<MusicTrendRepository> implements a_2<MusicTrendRepository>
{
    public static final MusicTrendRepositorySupplier INSTANCE = new MusicTrendRepositorySupplier();

    MusicTrendRepositorySupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new MusicTrendCache, so nothing cached in it survives between calls.
     */
    @Override
    public final MusicTrendRepository d()
    {
        return new MusicTrendCache().getTrends();
    }
}
