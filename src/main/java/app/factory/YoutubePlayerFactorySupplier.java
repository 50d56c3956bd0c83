package app.factory;

import ej.a_2;
import fj.s_2;

import music.player.youtube.YoutubePlayerFactory;

final class YoutubePlayerFactorySupplier extends s_2<YoutubePlayerFactory> implements a_2<YoutubePlayerFactory>
{
    public static final YoutubePlayerFactorySupplier INSTANCE = new YoutubePlayerFactorySupplier();

    YoutubePlayerFactorySupplier()
    {
        super(0);
    }

    /**
     * Every call returns a separate YoutubePlayerFactory, so callers never share one through this
     * supplier.
     */
    @Override
    public final YoutubePlayerFactory d()
    {
        return new YoutubePlayerFactory();
    }
}
