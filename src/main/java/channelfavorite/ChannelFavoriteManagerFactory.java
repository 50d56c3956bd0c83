/*
 * Builds the SharedPreferences-backed favourites manager from the locator's context and channel
 * repository. The preferences file name is fixed, so every manager made here reads and writes the
 * same stored list.
 */
package channelfavorite;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

/**
 * Creates the favourites store over the private "ChannelFavoriteManager" preferences file and the
 * locator's channel repository.
 */
public final class ChannelFavoriteManagerFactory {

    /**
     * Each call returns a new manager with its own listener list; the locator keeps one.
     */
    public ChannelFavoriteManager create() {
        final SharedPreferences sharedPreferences = ServiceLocator.accessor.getContext()
                .getSharedPreferences("ChannelFavoriteManager", Context.MODE_PRIVATE);
        return new SharedPreferencesChannelFavoriteManager(
                sharedPreferences,
                ServiceLocator.accessor.getChannelRepository()
        );
    }
}
