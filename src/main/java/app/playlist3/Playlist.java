/*
 * Holds a playlist's uuid, name and url list, with no setters. getMusicUrls hands out copies, and
 * every change goes through the Companion editor, which returns a new Playlist. Each editor method
 * builds a fresh url list, except rename, which shares the existing one.
 */
package app.playlist3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of music urls.
 */
public final class Playlist {

    public static final PlaylistEditor Companion = new PlaylistEditor(null);

    private final String uuid;
    private final String name;
    private final List<String> musicUrls;

    /**
     * Keeps the given list as it is, so a caller that changes that list afterwards changes this
     * playlist too.
     */
    public Playlist(final String uuid, final String name, final List<String> musicUrls) {
        super();
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(musicUrls, "musicUrls");
        this.uuid = uuid;
        this.name = name;
        this.musicUrls = musicUrls;
    }

    public final List<String> getMusicUrls() {
        // Returns a copy on each call; changing it does not affect the playlist.
        return new ArrayList<String>(this.musicUrls);
    }

    public final String getName() {
        return this.name;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Helper to create edited copies of an immutable {@link Playlist}.
     */
    public static final class PlaylistEditor {

        private PlaylistEditor() {
        }

        public Playlist addMusic(final Playlist playlist, final String str) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            Intrinsics.checkNotNullParameter(str, "musicUrl");
            // Appends to the end and allows duplicates.
            final ArrayList musicUrls = new ArrayList(playlist.musicUrls);
            musicUrls.add(str);
            return new Playlist(playlist.uuid, playlist.name, (List) musicUrls);
        }

        public Playlist addMusics(final Playlist playlist, final List<String> collection) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            Intrinsics.checkNotNullParameter(collection, "musicUrls");
            final ArrayList musicUrls = new ArrayList(playlist.musicUrls);
            musicUrls.addAll(collection);
            return new Playlist(playlist.uuid, playlist.name, (List) musicUrls);
        }

        public Playlist copy(final Playlist playlist) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            return new Playlist(playlist.uuid, playlist.name, new ArrayList(playlist.musicUrls));
        }

        public Playlist removeMusic(final Playlist playlist, final String str) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            Intrinsics.checkNotNullParameter(str, "musicUrl");
            final ArrayList musicUrls = new ArrayList(playlist.musicUrls);
            // Removes only the first equal url; an absent url leaves the copy unchanged.
            musicUrls.remove(str);
            return new Playlist(playlist.uuid, playlist.name, (List) musicUrls);
        }

        public Playlist rename(final Playlist playlist, final String s) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            Intrinsics.checkNotNullParameter(s, "name");
            // Reuses the url list reference; no method in this class mutates a stored list after
            // construction.
            return new Playlist(playlist.uuid, s, playlist.musicUrls);
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        public PlaylistEditor(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
