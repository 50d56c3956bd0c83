/*
 * Builds the main list provider from eleven services taken from the shared service locator, plus a
 * YouTube list repository that is created anew on each call.
 */
package app.mainactivity.list;

import app.factory.ServiceLocator;
import app.youtubelist.YoutubeListFactory;

public final class MainListProviderFactory {

    /**
     * Each call returns a new provider that is not yet started, so a caller must call start on it
     * before any change notifications arrive.
     */
    public MainListProvider createMainActivityList() {
        final ServiceLocator.Accessor serviceLocator = ServiceLocator.accessor;
        return new MainListProviderImpl(
                serviceLocator.getChannelFavoriteManager(),
                serviceLocator.getMusicSource(),
                serviceLocator.getMainActivityStringProvider(),
                serviceLocator.getLocalMusicSource(),
                serviceLocator.getPermissionManager(),
                serviceLocator.getPlaylistManager(),
                serviceLocator.getFullVersionManager(),
                serviceLocator.getAppConfig(),
                serviceLocator.getSessionManager(),
                new YoutubeListFactory().createListRepository(),
                serviceLocator.getYoutubeProductManager(),
                serviceLocator.getRatingManager()
        );
    }

}
