/*
 * Defines the row view that the search presenter drives: setters that take color ints, setters for
 * the name, subtitle and thumbnail, and a loading flag that is set true only while the playlist's
 * search result is loading.
 */
package app.searchplaylist;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface SearchPlaylistScreen {

    void setAccentColor(@ColorInt final int color);

    void setBackgroundColor(@ColorInt final int color);

    void setTextColor(@ColorInt final int color);

    void setName(@NonNull final String name);

    void setSubtitle(@NonNull final String subtitle);

    void setThumbnailUrl(@NonNull final String thumbnailUrl);

    void setLoading(final boolean isLoading);
}
