/*
 * Builds the main screen's objects from the shared ServiceLocator accessor. createStringProvider
 * wraps the locator's StringManager in a new MainStrings. createMainActivityManager fetches twelve
 * managers from the same accessor and returns a new MainActivityManagerImpl, seen by callers only
 * as a PlaylistsView. That manager takes its string provider from the accessor's
 * getMainActivityStringProvider, not from createStringProvider. Neither method caches its result,
 * so each call builds a new object.
 */
package app.main2;

import app.download.DownloadManager;
import app.factory.ServiceLocator;
import favorites.FavoriteManager;
import app.history.HistoryManager;
import app.branenia.MoodViewManager;
import app.navigation2.SectionNavigator;
import permission.PermissionManager;
import player.ui.BottomBarVisibility;
import app.playlist3.PlaylistManager;
import app.playlist2.PlaylistViewManager;
import strings.StringManager;
import app.style2.StyleViewManager;
import product.YoutubeProductManager;

public final class MainActivityManagerFactory {
    public final MainActivityStringProvider createStringProvider() {
        StringManager stringManager = ServiceLocator.accessor.getStringManager();
        // Each call returns a fresh MainStrings around whatever StringManager the locator
        // currently holds.
        return new MainStrings(stringManager);
    }

    public final PlaylistsView createMainActivityManager() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        BottomBarVisibility bottomBarVisibility = accessor.getBottomBarVisibility();
        DownloadManager downloadManager = accessor.getDownloadManager();
        FavoriteManager favoriteManager = accessor.getFavoriteManager();
        HistoryManager historyManager = accessor.getHistoryManager();
        SectionNavigator sectionNavigator = accessor.getSectionNavigator();
        MoodViewManager moodViewManager = accessor.getMoodViewManager();
        MainActivityStringProvider stringProvider = accessor.getMainActivityStringProvider();
        PermissionManager permissionManager = accessor.getPermissionManager();
        PlaylistManager playlistManager = accessor.getPlaylistManager();
        PlaylistViewManager playlistViewManager = accessor.getPlaylistViewManager();
        StyleViewManager styleViewManager = accessor.getStyleViewManager();
        YoutubeProductManager youtubeProductManager = accessor.getYoutubeProductManager();
        // Arguments follow the constructor's parameter order, in which the string provider comes
        // before the mood view manager, unlike the lookups above. Every parameter has its own
        // type, so swapping two arguments would not compile.
        return new MainActivityManagerImpl(
                bottomBarVisibility,
                downloadManager,
                favoriteManager,
                historyManager,
                sectionNavigator,
                stringProvider,
                moodViewManager,
                permissionManager,
                playlistManager,
                playlistViewManager,
                styleViewManager,
                youtubeProductManager
        );
    }
}
