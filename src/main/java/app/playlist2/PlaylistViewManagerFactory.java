/*
 * Builds a PlaylistViewManagerImpl from the section navigator and playlist manager in
 * ServiceLocator.accessor; each create call returns a new instance, which subscribes itself to
 * that navigator.
 */
package app.playlist2;

import app.factory.ServiceLocator;
import app.navigation2.SectionNavigator;
import app.playlist3.PlaylistManager;

public final class PlaylistViewManagerFactory {
    public final PlaylistViewManager create() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        SectionNavigator mainActivitySectionManager = accessor.getSectionNavigator();
        PlaylistManager playlistManager = accessor.getPlaylistManager();
        return new PlaylistViewManagerImpl(mainActivitySectionManager, playlistManager);
    }
}
