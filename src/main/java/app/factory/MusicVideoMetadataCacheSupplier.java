package app.factory;

import ej.a_2;
import fj.s_2;

import music.metadata.MetadataCacheProvider;
import music.metadata.MusicVideoMetadataCache;

final class MusicVideoMetadataCacheSupplier extends s_2<MusicVideoMetadataCache> implements a_2<MusicVideoMetadataCache>
{
    public static final MusicVideoMetadataCacheSupplier INSTANCE = new MusicVideoMetadataCacheSupplier();

    MusicVideoMetadataCacheSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new MetadataCacheProvider; whether caches are shared depends on create.
     */
    @Override
    public final MusicVideoMetadataCache d()
    {
        return new MetadataCacheProvider().create();
    }
}
