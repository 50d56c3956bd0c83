package app.factory;

import app.metadata.VideoMapper;
import app.metadata.VideoMapperFactory;

import ej.a_2;
import fj.s_2;

final class VideoMapperSupplier extends s_2<VideoMapper> implements a_2<VideoMapper>
{
    public static final VideoMapperSupplier INSTANCE = new VideoMapperSupplier();

    VideoMapperSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new VideoMapperFactory; the supplier stores no mapper between calls.
     */
    @Override
    public final VideoMapper d()
    {
        return new VideoMapperFactory().createVideoMapper();
    }
}
