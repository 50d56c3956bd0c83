/*
 * Builds a MoodPlaylistProviderImpl from services taken from ServiceLocator.accessor. Each call
 * gives a new provider with its own cached playlists.
 */
package mood;

import app.factory.ServiceLocator;

public final class MoodPlaylistProviderFactory {

  public MoodManager create() {
    return new MoodPlaylistProviderImpl(
        ServiceLocator.accessor.getInstalledPackages(),
        ServiceLocator.accessor.getAssetReader(),
        ServiceLocator.accessor.getMusicRepository(),
        ServiceLocator.accessor.getThumbnailManager());
  }
}
