/*
 * The view contract the PlaylistPresenter writes to. It covers the title, subtitle and colours,
 * track thumbnails and visibility for slots 0 to 5, an empty state, and requests to open a
 * playlist by uuid or to close.
 */
package app.playlist;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * The Playlist screen is driven by the {@link PlaylistPresenter}.
 */
public interface PlaylistScreen {

    void setTitle(@NonNull final String title);

    void setSubtitle(@NonNull final String subtitle);

    void closeScreen();

    void openPlaylist(final String uuid);

    void showEmptyState();

    void setTextColor(@ColorInt final int color);

    void setBackgroundColor(@ColorInt final int color);

    void setTrackThumbnail(final int index, @NonNull final String resource);

    void setTrackVisible(final int index, final boolean visible);
}
