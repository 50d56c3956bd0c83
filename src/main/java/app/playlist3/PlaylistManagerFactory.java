/*
 * Each create builds a new cache and a DefaultPlaylistManager over it, wrapped in a
 * LimitedPlaylistManager that takes the counter, full-version and navigation services from
 * ServiceLocator.
 */
package app.playlist3;

import app.factory.ServiceLocator;

import playlist.storage.PlaylistCache;
import playlist.storage.PlaylistCacheFactory;

/**
 * A factory to create a new instance of {@link PlaylistManager}
 */
public final class PlaylistManagerFactory {

    private PlaylistCache createCache() {
        return new PlaylistCacheFactory().create();
    }

    public final PlaylistManager create() {
        return new LimitedPlaylistManager(
                new DefaultPlaylistManager(
                        ServiceLocator.accessor.getScheduler(),
                        createCache()
                ),
                ServiceLocator.accessor.getCounter(),
                ServiceLocator.accessor.getFullVersionManager(),
                ServiceLocator.accessor.getNavigationActions()
        );
    }
}
