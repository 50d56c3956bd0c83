/*
 * Returns a YoutubeMetadataLoader by constructing YoutubeMetadataLoaderFactory and calling
 * createMetadataLoader whenever invoke runs, using one shared INSTANCE that holds no state.
 */
package app.factory;

import app.youtube.metadata.YoutubeMetadataLoader;
import app.youtube.metadata.YoutubeMetadataLoaderFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class YoutubeMetadataLoaderSupplier extends Lambda<YoutubeMetadataLoader> implements Function0<YoutubeMetadataLoader>
{
    public static final YoutubeMetadataLoaderSupplier INSTANCE = new YoutubeMetadataLoaderSupplier();

    YoutubeMetadataLoaderSupplier()
    {
        // Arity 0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final YoutubeMetadataLoader invoke()
    {
        return new YoutubeMetadataLoaderFactory().createMetadataLoader();
    }
}
