package app.factory;

import app.youtube.metadata.YoutubeMetadataLoader;
import app.youtube.metadata.YoutubeMetadataLoaderFactory;

import ej.a_2;
import fj.s_2;

final class YoutubeMetadataLoaderSupplier extends s_2<YoutubeMetadataLoader> implements a_2<YoutubeMetadataLoader>
{
    public static final YoutubeMetadataLoaderSupplier INSTANCE = new YoutubeMetadataLoaderSupplier();

    YoutubeMetadataLoaderSupplier()
    {
        super(0);
    }

    /**
     * A new YoutubeMetadataLoaderFactory is made per call; whether loaders are shared depends on
     * createMetadataLoader.
     */
    @Override
    public final YoutubeMetadataLoader d()
    {
        return new YoutubeMetadataLoaderFactory().createMetadataLoader();
    }
}
