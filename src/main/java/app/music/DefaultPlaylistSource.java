/*
 * Supplies a fixed playlist of YouTube tracks and builds it only on first request. The constructor
 * wraps buildPlaylist in a Kotlin lazy, so the first getTracks call turns the hard-coded TrackInfo
 * entries into Music objects, writes them to the MusicRepository and caches what
 * Music.Companion.toUrls returns for them. Later calls reuse that cache and do not touch the
 * repository again. Each getTracks call hands out a fresh copy, so callers cannot alter the cached
 * list.
 */
package app.music;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import music.Music;
import music.database.MusicRepository;
import app.music.thumbnail.ThumbnailManager;

/**
 * DefaultPlaylistSource provides a playlist (youtube music tracks) by building a playlist on method {@link #buildPlaylist()}.
 */
public final class DefaultPlaylistSource implements PlaylistSource {

    private final MusicRepository musicRepository;
    private final ThumbnailManager thumbnailManager;

    /**
     * LazyKt.lazy defaults to synchronized initialization, so a successful buildPlaylist, with its
     * repository insert, happens once per instance even if several threads ask at the same time;
     * if it throws, the next access tries again.
     */
    private final Lazy<List<String>> playlist;

    public DefaultPlaylistSource(MusicRepository musicRepository, ThumbnailManager thumbnailManager) {
        this.musicRepository = musicRepository;
        this.thumbnailManager = thumbnailManager;

        this.playlist = LazyKt.lazy(new Function0<List<String>>() {
            @Override
            public List<String> invoke() {
                return buildPlaylist();
            }
        });
    }

    /**
     * Immutable description of one hard-coded track, which toMusicTracks turns into a Music.
     */
    private static final class TrackInfo {

        /**
         * ID of track's the youtube video.
         */
        private final String youtubeId;

        /**
         * Title of track.
         */
        private final String title;

        /**
         * Artist of track, it is the author of song.
         */
        private final String artist;

        /**
         * Duration of track in seconds.
         */
        private final long durationSeconds;

        public TrackInfo(String youtubeId, String title, String artist, long durationSeconds) {
            this.youtubeId = youtubeId;
            this.title = title;
            this.artist = artist;
            this.durationSeconds = durationSeconds;
        }

        public final String getArtist() {
            return artist;
        }

        public final long getDurationSeconds() {
            return durationSeconds;
        }

        public final String getTitle() {
            return title;
        }

        public final String getYoutubeId() {
            return youtubeId;
        }

        /**
         * Value equality over all four fields; Intrinsics.areEqual compares the strings without
         * failing when either side is null.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof TrackInfo)) {
                return false;
            }

            TrackInfo other = (TrackInfo) obj;
            if (!Intrinsics.areEqual(youtubeId, other.youtubeId)) {
                return false;
            }

            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }

            if (!Intrinsics.areEqual(artist, other.artist)) {
                return false;
            }

            if (!(durationSeconds == other.durationSeconds)) {
                return false;
            }

            return true;
        }

        /**
         * Chains the four field hashes with the usual multiply-by-31 step, so equal TrackInfo
         * values get equal hashes.
         */
        @Override
        public int hashCode() {
            int result = youtubeId.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + artist.hashCode();
            result = 31 * result + Long.hashCode(durationSeconds);
            return result;
        }

        @Override
        public String toString() {
            return "MusicInternal(youtubeId=" + youtubeId + ", title=" + title + ", artist=" + artist + ", durationSeconds=" + durationSeconds + ")";
        }
    }

    /**
     * Builds the watch URL from the video ID and asks the ThumbnailManager for an image URL for
     * that same watch URL. It also converts seconds to milliseconds, for example 196 seconds
     * become 196000 ms.
     */
    private Music toMusicTrack(TrackInfo trackInfo) {
        String url = "https://www.youtube.com/watch?v=" + trackInfo.getYoutubeId();
        String title = trackInfo.getTitle();
        String imageUrl = thumbnailManager.resolveUrl(url);
        String authorName = trackInfo.getArtist();
        long durationMs = trackInfo.getDurationSeconds() * 1000;

        return new Music(url, title, imageUrl, authorName, durationMs);
    }

    /**
     * Keeps the input order, so the playlist order matches the order in which buildPlaylist adds
     * tracks.
     */
    private List<Music> toMusicTracks(List<TrackInfo> trackInfoList) {
        List<Music> musicList = new ArrayList<>();

        for (TrackInfo trackInfo : trackInfoList) {
            musicList.add(toMusicTrack(trackInfo));
        }

        return musicList;
    }

    /**
     * Build playlist as list of track ID.
     *
     * @return list of track ID.
     */
    private List<String> buildPlaylist() {
        List<TrackInfo> tracks = new ArrayList<>();

        tracks.add(new TrackInfo("J1OsKJW51HY", "Walk Me Home", "P!nk", 196));
        tracks.add(new TrackInfo("bddBfkS0O7k", "Dance Monkey", "Tones and I", 210));
        tracks.add(new TrackInfo("LoSm6VkplJc", "Ride It", "Regard", 157));
        tracks.add(new TrackInfo("SlPhMPnQ58k", "Memories", "Maroon 5", 195));
        tracks.add(new TrackInfo("Dkk9gvTmCXY", "You Need To Calm Down", "Taylor Swift", 210));
        tracks.add(new TrackInfo("aEb5gNsmGJ8", "Never Really Over", "Katy Perry", 240));
        tracks.add(new TrackInfo("0lm7l7O3mIE", "One Thing Right", "Marshmello, Kane Brown", 186));
        tracks.add(new TrackInfo("y83x7MgzWOA", "I Don't Care", "Ed Sheeran & Justin Bieber", 222));
        tracks.add(new TrackInfo("fHI8X4OXluQ", "Blinding Lights", "The Weeknd", 203));
        tracks.add(new TrackInfo("i9e7O7OUglk", "Voices feat. Rita J.", "20syl", 266));
        tracks.add(new TrackInfo("4bP8wbt4SeA", "MAMACITA", "Black Eyed Peas", 253));


        // Convert and add to database.
        List<Music> songs = toMusicTracks(tracks);
        // This insert is a side effect of the first playlist request, so the repository gets these
        // tracks only once getTracks is first called.
        musicRepository.insertAll(songs);

        // CollectionsKt.toList copies the result of toUrls into a new list, which becomes the
        // cached lazy value.
        return CollectionsKt.toList(Music.Companion.toUrls(songs));
    }

    /**
     * Retrieve the playlist.
     *
     * @return the playlist.
     */
    private List<String> getPlaylist() {
        return playlist.getValue();
    }

    /**
     * List of tracks.
     *
     * @return the playlist.
     */
    @Override
    public List<String> getTracks() {
        // A new ArrayList per call leaves the cached value unchanged whatever the caller does with
        // the returned list.
        return new ArrayList<String>(getPlaylist());
    }
}
