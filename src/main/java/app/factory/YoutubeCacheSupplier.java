/*
 * Supplies a YoutubeCache through the create method of a new YoutubeCacheFactory on each
 * zero-argument invoke.
 */
package app.factory;

import app.youtubecache.YoutubeCache;
import app.youtubecache.YoutubeCacheFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class YoutubeCacheSupplier extends Lambda<YoutubeCache> implements Function0<YoutubeCache>
{
    public static final YoutubeCacheSupplier INSTANCE = new YoutubeCacheSupplier();

    YoutubeCacheSupplier()
    {
        super(0);
    }

    @Override
    public final YoutubeCache invoke()
    {
        // Nothing is held here; sharing of caches depends on the factory.
        return new YoutubeCacheFactory().create();
    }
}
