/*
 * Display calls from the playlist presenter; showThumbnail accepts a null URL for a playlist with
 * no tracks.
 */
package playlist;

import androidx.annotation.Nullable;

public interface PlaylistView {

    void showThemeColor(int backgroundColor);

    void showTitle(String title);

    void showPlaying(boolean isPlaying);

    void showThumbnail(@Nullable String thumbnailUrl);
}
