package app.factory;

import ej.a_2;
import fj.s_2;

import music.local.LocalMusicSource;
import music.local.LocalMusicSourceFactory;

final class LocalMusicSourceSupplier extends s_2<LocalMusicSource> implements a_2<LocalMusicSource>
{
    public static final LocalMusicSourceSupplier INSTANCE = new LocalMusicSourceSupplier();

    LocalMusicSourceSupplier()
    {
        super(0);
    }

    /**
     * A new LocalMusicSourceFactory is built per call; the supplier keeps no source itself.
     */
    @Override
    public final LocalMusicSource d()
    {
        return new LocalMusicSourceFactory().create();
    }
}
