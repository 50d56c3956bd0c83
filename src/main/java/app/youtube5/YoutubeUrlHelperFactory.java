package app.youtube5;

import app.factory.ServiceLocator;

public final class YoutubeUrlHelperFactory {

    /**
     * Each call returns a new helper that uses the locator's URL-to-id manager.
     */
    public YoutubeUrlManager createHelper() {
        return new YoutubeUrlHelperImpl(
            ServiceLocator.accessor.getUrlToIdManager()
        );
    }
}
