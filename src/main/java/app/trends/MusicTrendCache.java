package app.trends;

import app.factory.ServiceLocator;
import ej.a_2;
import fj.s_2;
import music.trend.MusicTrendRepository;
import music.trend.MusicTrendRepositoryFactory;
import ti.k_2;
import ti.l_2;

import java.io.File;

/**
 * Builds the music trend repository factory lazily on first use and keeps that single instance.
 */
public final class MusicTrendCache {
    private final k_2 trendsLazy = l_2.a(new RepositoryProvider());

    private final File getTrendFile() {
        File base = ServiceLocator.accessor.getContext().getCacheDir();
        // Cache path is <cacheDir>/music_trend/music_trends.json.
        return new File(new File(base, "music_trend"), "music_trends.json");
    }

    private final MusicTrendRepositoryFactory getTrendsRepository() {
        return (MusicTrendRepositoryFactory) this.trendsLazy.getValue();
    }

    /**
     * Each call makes a new repository from the shared factory.
     */
    public final MusicTrendRepository getTrends() {
        return getTrendsRepository().create();
    }

    private final class RepositoryProvider extends s_2<MusicTrendRepositoryFactory> implements a_2<MusicTrendRepositoryFactory> {
        RepositoryProvider() {
            super(0);
        }

        @Override
        public final MusicTrendRepositoryFactory d() {
            ServiceLocator.Accessor accessor = ServiceLocator.accessor;
            return new MusicTrendRepositoryFactory(accessor, MusicTrendCache.this.getTrendFile(), accessor, accessor);
        }
    }
}
