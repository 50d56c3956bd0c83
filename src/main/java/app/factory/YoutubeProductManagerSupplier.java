package app.factory;

import app.youtubeproduct.YoutubeProductManager;
import app.youtubeproduct.YoutubeProductManagerFactory;

import ej.a_2;
import fj.s_2;

final class YoutubeProductManagerSupplier extends s_2<YoutubeProductManager> implements a_2<YoutubeProductManager>
{
    public static final YoutubeProductManagerSupplier INSTANCE = new YoutubeProductManagerSupplier();

    YoutubeProductManagerSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new YoutubeProductManagerFactory; whether managers are shared depends on
     * create.
     */
    @Override
    public final YoutubeProductManager d()
    {
        return new YoutubeProductManagerFactory().create();
    }
}
