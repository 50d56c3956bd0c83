/*
 * Provides a MusicVideoMetadataCache by constructing a MetadataCacheProvider and returning
 * getMetadataCache on every invoke; whether the cache is shared depends on that provider.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import music.metadata.MetadataCacheProvider;
import music.metadata.MusicVideoMetadataCache;

final class MusicVideoMetadataCacheSupplier extends Lambda<MusicVideoMetadataCache> implements Function0<MusicVideoMetadataCache>
{
    public static final MusicVideoMetadataCacheSupplier INSTANCE = new MusicVideoMetadataCacheSupplier();

    MusicVideoMetadataCacheSupplier()
    {
        // Arity 0; invoke takes no arguments.
        super(0);
    }

    @Override
    public final MusicVideoMetadataCache invoke()
    {
        return new MetadataCacheProvider().getMetadataCache();
    }
}
