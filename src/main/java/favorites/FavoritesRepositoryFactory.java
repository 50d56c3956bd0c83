/*
 * Builds the shared-preferences favorites repository from services taken from
 * ServiceLocator.accessor.
 */
package favorites;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

public final class FavoritesRepositoryFactory {

    private SharedPreferences getSharedPreferences() {
        return ServiceLocator.accessor.getContext().getSharedPreferences(
                "FavoriteManager",
                Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new repository with its own in-memory list and listeners, but all of them
     * use the same private preferences file named "FavoriteManager".
     */
    public FavoriteManager create() {
        return new SharedPrefsFavoritesRepository(
                ServiceLocator.accessor.getScheduler(),
                ServiceLocator.accessor.getMusicRepository(),
                getSharedPreferences());
    }
}
