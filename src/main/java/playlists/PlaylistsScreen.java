/*
 * The view side of the playlists presenter: it receives the playlist UUID list and an accent color
 * int.
 */
package playlists;

import androidx.annotation.ColorInt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PlaylistsScreen {
    void setPlaylists(@NotNull List<String> playlists);

    void setAccentColor(@ColorInt int color);
}
