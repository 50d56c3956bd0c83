/*
 * Defines what the header presenter needs from its view: setters that take color ints, setters for
 * the text and thumbnail, and navigation to edit, play or open a playlist by uuid.
 */
package app.playlistheader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface PlaylistHeaderScreen {

    void setAccentColor(@ColorInt final int color);

    void setBackgroundColor(@ColorInt final int color);

    void setTextColor(@ColorInt final int color);

    void setName(@NonNull final String name);

    void setSubtitle(@NonNull final String subtitle);

    void setThumbnailUrl(String thumbnailUrl);

    void showEditScreen();

    void showPlayScreen();

    void openPlaylist(@NonNull final String playlistUuid);
}
