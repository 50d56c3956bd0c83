/*
 * Immutable snapshot of one playlist import: its id, a status of IDLE, LOADING or LOADED, and for
 * LOADED the fetched playlist. Instances come only from the Companion factories, which tie status
 * and payload together. Idle and loading states carry a null playlist, and a loaded state carries
 * a non-null one. The nested Playlist copies its music list when created and again on every
 * getMusics call. Callers therefore never hold the stored list itself.
 */
package app.meltedex;

import kotlin.jvm.internal.Intrinsics;

import music.Music;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ImportState {

    private final String playlistId;
    private final ImportStatus state;
    private final Playlist playlist;

    @NotNull
    public final ImportStatus getState() {
        return this.state;
    }

    @Nullable
    public final Playlist getPlaylist() {
        // Null unless the status is LOADED.
        return this.playlist;
    }

    @NotNull
    public final String getPlaylistId() {
        return this.playlistId;
    }

    /**
     * Private, so states can only be built through the Companion factories, which keep status and
     * playlist consistent.
     */
    private ImportState(String playlistId, ImportStatus state, Playlist playlist) {
        this.playlistId = playlistId;
        this.state = state;
        this.playlist = playlist;
    }

    public static final class Playlist {

        private final List<Music> musics;

        @NotNull
        public final List<Music> getMusics() {
            // Returns a new list each time, so changes to the result never reach this snapshot.
            return new ArrayList<>(this.musics);
        }

        @NotNull
        private final String title;

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        @NotNull
        private final String playlistId;

        @NotNull
        public final String getPlaylistId() {
            return this.playlistId;
        }

        /**
         * Stores the list as given; create passes in its own copy.
         */
        private Playlist(String playlistId, String title, List<Music> musics) {
            this.playlistId = playlistId;
            this.title = title;
            this.musics = musics;
        }

        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            @NotNull
            public final Playlist create(@NotNull String youtubePlaylistId, @NotNull String title, @NotNull List<Music> musics) {
                Intrinsics.checkNotNullParameter(youtubePlaylistId, "youtubePlaylistId");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(musics, "musics");
                // Copies musics so that later changes to the caller's list do not show up in this
                // playlist.
                return new Playlist(youtubePlaylistId, title, new ArrayList<>(musics));
            }

        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        @NotNull
        public final ImportState createIdle(@NotNull String youtubePlaylistId) {
            Intrinsics.checkNotNullParameter(youtubePlaylistId, "youtubePlaylistId");
            // Used both for ids never imported and for fetches that returned no playlist.
            return new ImportState(youtubePlaylistId, ImportStatus.IDLE, null);
        }

        @NotNull
        public final ImportState createLoading(@NotNull String youtubePlaylistId) {
            Intrinsics.checkNotNullParameter(youtubePlaylistId, "youtubePlaylistId");
            return new ImportState(youtubePlaylistId, ImportStatus.LOADING, null);
        }

        @NotNull
        public final ImportState createLoaded(@NotNull String youtubePlaylistId, @NotNull Playlist youtubePlaylist) {
            Intrinsics.checkNotNullParameter(youtubePlaylistId, "youtubePlaylistId");
            Intrinsics.checkNotNullParameter(youtubePlaylist, "youtubePlaylist");
            return new ImportState(youtubePlaylistId, ImportStatus.LOADED, youtubePlaylist);
        }

        private Companion() {
        }
    }

    /**
     * IDLE means not started or nothing was found, LOADING means a fetch is pending on the worker,
     * and LOADED means a playlist is attached.
     */
    public enum ImportStatus {

        IDLE,

        LOADING,

        LOADED
    }
}
