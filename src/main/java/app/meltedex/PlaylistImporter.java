/*
 * Contract for importing playlists by id: start an import, read its current ImportState, and
 * subscribe to notifications that carry only the id.
 */
package app.meltedex;

import org.jetbrains.annotations.NotNull;

public interface PlaylistImporter {

    @NotNull
    ImportState getPlaylist(@NotNull String youtubePlaylistId);

    void startImport(@NotNull String youtubePlaylistId);

    void addListener(@NotNull ImportListener importListener);

    void removeListener(@NotNull ImportListener importListener);

    interface ImportListener {

        void onPlaylistUpdated(@NotNull String youtubePlaylistId);
    }
}
