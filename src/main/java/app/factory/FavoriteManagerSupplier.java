package app.factory;

import app.favorite.FavoriteManager;
import app.favorite.FavoriteManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FavoriteManagerSupplier extends Lambda<FavoriteManager> implements Function0<FavoriteManager>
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
    public final FavoriteManager invoke()
    {
        return new FavoriteManagerFactory().create();
    }
}
