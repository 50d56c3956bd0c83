/*
 * Creates the shared-preferences favorite store, wiring in the locator's scheduler and playlist
 * manager.
 */
package app.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesStoreFactory {
    private final SharedPreferences getLatestOpenedPreferences() {
        Context context = ServiceLocator.accessor.getContext();
        // Mode 0 is Context.MODE_PRIVATE. Stored favorites live under this file name, so renaming
        // it leaves earlier values unread.
        SharedPreferences preferences = context.getSharedPreferences("PlaylistLatestOpenedManager", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
        return preferences;
    }

    public final FavoritesStore createFavoritesStore() {
        SharedPrefsFavoritesStore sharedPrefsFavoritesStore = new SharedPrefsFavoritesStore(ServiceLocator.accessor.getScheduler(), ServiceLocator.accessor.getPlaylistManager(), getLatestOpenedPreferences());
        return sharedPrefsFavoritesStore;
    }
}
