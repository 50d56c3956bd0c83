package app.factory;

import app.favorite.FavoriteManager;
import app.favorite.FavoriteManagerFactory;

import ej.a_2;
import fj.s_2;

final class FavoriteManagerSupplier extends s_2<FavoriteManager> implements a_2<FavoriteManager>
{
    public static final FavoriteManagerSupplier INSTANCE = new FavoriteManagerSupplier();

    FavoriteManagerSupplier()
    {
        super(0);
    }

    /**
     * A new FavoriteManagerFactory is made per call; sharing of managers depends on create.
     */
    @Override
    public final FavoriteManager d()
    {
        return new FavoriteManagerFactory().create();
    }
}
