/*
 * Assembles a LocalMusicSearch from the service locator: its file source comes from an
 * AudioLocalFileSourceProvider built on the locator's accessor, plus the shared music repository
 * and permission manager. Each create call builds a new provider and a new search.
 */
package music.local;

import app.audio.AudioLocalFileSourceProvider;
import app.factory.ServiceLocator;

/**
 * Create a new {@link LocalMusicSource}.
 */
public final class LocalMusicSourceFactory {

    public final LocalMusicSource create() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        final AudioLocalFileSourceProvider audioLocalFileSourceProvider = new AudioLocalFileSourceProvider(accessor);
        return new LocalMusicSearch(
                audioLocalFileSourceProvider.createSource(),
                accessor.getMusicRepository(),
                accessor.getPermissionManager()
        );
    }
}
