package app.music.thumbnail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import music.Music;

/**
 * Provide the thumbnail url of the given music.
 */
public interface ThumbnailManager {

    /**
     * @param url of a music.
     * @return the thumbnail url for the given music.
     */
    @NonNull
    String resolveUrl(@Nullable String url);

    /**
     * @param music to get the thumbnail.
     * @return the thumbnail url for the given music.
     */
    @NonNull
    String resolveMusicUrl(@NonNull Music music);
}
