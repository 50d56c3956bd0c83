/*
 * Each create() call builds a new PlaybackControllerImpl from the player and playlist manager that
 * ServiceLocator.accessor supplies.
 */
package playback;

import app.audio3.Player;
import app.factory.ServiceLocator;
import app.playlist3.PlaylistManager;

public final class PlaybackControllerFactory {

    public PlaylistPlayer create() {
        final Player audioPlayer = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        final PlaylistManager playlistManager = ServiceLocator.accessor.getPlaylistManager();
        return new PlaybackControllerImpl(audioPlayer, playlistManager);
    }
}
