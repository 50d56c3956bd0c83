package app.factory;

import favorites.FavoriteManager;
import favorites.FavoritesRepositoryFactory;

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
     * A new FavoritesRepositoryFactory is made per call; sharing of managers depends on create.
     */
    @Override
    public final FavoriteManager invoke()
    {
        return new FavoritesRepositoryFactory().create();
    }
}
