/*
 * Builds a ThumbnailUrlProviderImpl from the music repository and YouTube url manager given by the
 * ServiceLocator accessor, returning a new instance on each call.
 */
package app.music.thumbnail;

import androidx.annotation.NonNull;

import app.factory.ServiceLocator;

@SuppressWarnings("unused")
public final class ThumbnailUrlProviderFactory {

    @NonNull
    public ThumbnailManager create() {
        final ServiceLocator.Accessor serviceLocator = ServiceLocator.accessor;
        return new ThumbnailUrlProviderImpl(
                serviceLocator.getMusicRepository(),
                serviceLocator.getYoutubeUrlManager()
        );
    }
}
