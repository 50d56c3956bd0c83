package app.factory;

import app.youtubecache.YoutubeCache;
import app.youtubecache.YoutubeCacheFactory;

import ej.a_2;
import fj.s_2;

final class YoutubeCacheSupplier extends s_2<YoutubeCache> implements a_2<YoutubeCache>
{
    public static final YoutubeCacheSupplier INSTANCE = new YoutubeCacheSupplier();

    YoutubeCacheSupplier()
    {
        super(0);
    }

    /**
     * Every call makes a new YoutubeCacheFactory; whether callers share one cache depends on that
     * factory.
     */
    @Override
    public final YoutubeCache d()
    {
        return new YoutubeCacheFactory().create();
    }
}
