/*
 * Provides trend repositories backed by a JSON file in the app cache directory, at
 * music_trend/music_trends.json. The repository factory is built lazily on the first getTrends
 * call and reused after that, while each getTrends call asks it for a new repository.
 */
package app.trends;

import app.factory.ServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import music.trend.MusicTrendRepository;
import music.trend.MusicTrendRepositoryFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;

public final class MusicTrendCache {
    /**
     * LazyKt.lazy with no mode is synchronized, so concurrent first calls still build a single
     * factory.
     */
    private final Lazy trendsLazy = LazyKt.lazy(new RepositoryProvider());

    private final File getTrendFile() {
        File base = ServiceLocator.accessor.getContext().getCacheDir();
        return new File(new File(base, "music_trend"), "music_trends.json");
    }

    private final MusicTrendRepositoryFactory getTrendsRepository() {
        return (MusicTrendRepositoryFactory) this.trendsLazy.getValue();
    }

    public final MusicTrendRepository getTrends() {
        return getTrendsRepository().create();
    }

    private final class RepositoryProvider extends Lambda<MusicTrendRepositoryFactory> implements Function0<MusicTrendRepositoryFactory> {
        RepositoryProvider() {
            super(0);
        }

        @Override
        public final MusicTrendRepositoryFactory invoke() {
            ServiceLocator.Accessor accessor = ServiceLocator.accessor;
            return new MusicTrendRepositoryFactory(accessor, MusicTrendCache.this.getTrendFile(), accessor, accessor);
        }
    }
}
