package app.mainactivity.list;

import app.factory.ServiceLocator;

public final class MainListProviderFactory {

    /**
     * Creates a new provider on each call, wired from the ServiceLocator; callers must call
     * start() before change notifications flow.
     */
    public MainListProvider createMainActivityList() {
        final ServiceLocator.Accessor serviceLocator = ServiceLocator.accessor;
        return new MainListProviderImpl(
                serviceLocator.getChannelFavoriteManager(),
                serviceLocator.getMainActivityMusicManager(),
                serviceLocator.getMainActivityStringProvider(),
                serviceLocator.getMusicLocalManager(),
                serviceLocator.getPermissionExternalStorageManager(),
                serviceLocator.getPlaylistManager(),
                serviceLocator.getFullVersionManager(),
                serviceLocator.getRemoteConfigManager(),
                serviceLocator.getSessionManager(),
                serviceLocator.getYoutubeListManager(),
                serviceLocator.getYoutubeProductManager()
        );
    }

}
