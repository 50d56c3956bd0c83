/*
 * Immutable list item carrying a single playlist uuid. PlaylistHeaderDelegate recognises it by
 * type and binds the uuid to a header view, and a null uuid is rejected at construction.
 */
package app.playlistheader;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistHeaderViewModel {

    private final String playlistUuid;

    public PlaylistHeaderViewModel(@NonNull String playlistUuid) {
        Intrinsics.checkNotNullParameter(playlistUuid, "playlistUuid");
        this.playlistUuid = playlistUuid;
    }

    public String getPlaylistUuid() {
        return playlistUuid;
    }
}
