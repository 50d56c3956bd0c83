/*
 * Creates a DefaultPlaylistSource wired to the repository and thumbnail manager from
 * ServiceLocator.accessor.
 */
package app.music;

import app.factory.ServiceLocator;

public final class PlaylistSourceFactory {
    public final PlaylistSource createPlaylistSource() {
        return new DefaultPlaylistSource(ServiceLocator.accessor.getMusicRepository(), ServiceLocator.accessor.getThumbnailManager());
    }
}
