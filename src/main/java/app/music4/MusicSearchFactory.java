/*
 * Builds a YoutubeMusicSearch wired with the metadata cache, the video mapper and the product
 * manager taken from the service locator's accessor.
 */
package app.music4;

import app.factory.ServiceLocator;
import app.search.SearchProvider;

public final class MusicSearchFactory {
    public final SearchProvider create() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new YoutubeMusicSearch(accessor.getMusicVideoMetadataCache(), accessor.getVideoMapper(), accessor.getYoutubeProductManager());
    }
}
