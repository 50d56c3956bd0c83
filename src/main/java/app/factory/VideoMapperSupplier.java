/*
 * Produces a VideoMapper from createVideoMapper on a VideoMapperFactory, with a new factory made
 * on every invoke.
 */
package app.factory;

import app.metadata.VideoMapper;
import app.metadata.VideoMapperFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoMapperSupplier extends Lambda<VideoMapper> implements Function0<VideoMapper>
{
    public static final VideoMapperSupplier INSTANCE = new VideoMapperSupplier();

    VideoMapperSupplier()
    {
        super(0);
    }

    @Override
    public final VideoMapper invoke()
    {
        // The supplier caches no mapper.
        return new VideoMapperFactory().createVideoMapper();
    }
}
