/*
 * Holds one style track read from JSON and converts tracks into Music objects. A caller first
 * passes a JSON array to parseMusicList to get StyleMusic values, then passes those to
 * toMusicList. toMusicList turns each one into a Music with a watch URL, a resolved thumbnail and
 * a duration in milliseconds. The shared PARSER holds no state, so one instance serves every
 * caller.
 */
package app.style;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.music.thumbnail.ThumbnailManager;

import java.util.ArrayList;
import java.util.List;

import music.Music;

import org.json.JSONArray;
import org.json.JSONObject;
import lombok.SneakyThrows;

public final class StyleMusic {

    /**
     * Single shared parser; the public constructor ignores its marker argument, so null is passed
     * here.
     */
    public static final StyleMusicParser PARSER = new StyleMusicParser(null);

    private final String youtubeId;
    private final String title;
    private final String artist;
    /**
     * Full track length in seconds, summed from the separate hour, minute and second parts in the
     * JSON.
     */
    private final long durationSeconds;

    public StyleMusic(
            final String youtubeId,
            final String title,
            final String artist,
            final long durationSeconds) {
        this.youtubeId = youtubeId;
        this.title = title;
        this.artist = artist;
        this.durationSeconds = durationSeconds;
    }

    public String getArtist() {
        return artist;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public String getTitle() {
        return title;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public static final class StyleMusicParser {

        private Music toMusic(
                final StyleMusic styleMusic,
                final ThumbnailManager thumbnailManager) {
            // The watch URL built from the id becomes the Music's first field and is also the key
            // used to resolve the thumbnail. The duration is converted to milliseconds, so 215
            // seconds becomes 215000.
            final String url = "https://www.youtube.com/watch?v=" + styleMusic.getYoutubeId();
            return new Music(
                    url,
                    styleMusic.getTitle(),
                    thumbnailManager.resolveUrl(url),
                    styleMusic.getArtist(),
                    styleMusic.getDurationSeconds() * 1000
            );
        }

        /**
         * A missing key or a non-numeric part throws JSONException, which SneakyThrows rethrows
         * unchecked, so one bad entry aborts the whole list.
         */
        @SneakyThrows
        private StyleMusic parseMusic(final JSONObject jsonObject) {
            final String youtubeId = jsonObject.getString("youtube_id");
            final String title = jsonObject.getString("title");
            final String artist = jsonObject.getString("artist");
            // For example, parts 0, 3 and 35 give 0*3600 + 3*60 + 35 = 215 seconds. Multiplying by
            // long literals keeps the hour product in long arithmetic rather than int.
            final long durationSeconds = jsonObject.getInt("duration_hours_part") * 60L * 60L
                    + jsonObject.getInt("duration_minutes_part") * 60L
                    + jsonObject.getInt("duration_seconds_part");
            return new StyleMusic(youtubeId, title, artist, durationSeconds);
        }

        /**
         * Keeps input order, and an empty input gives an empty list.
         */
        public List<Music> toMusicList(
                final List<StyleMusic> musicsInternal,
                final ThumbnailManager thumbnailManager) {
            final List<Music> musics = new ArrayList<>();
            for (final StyleMusic musicInternal : musicsInternal) {
                final Music music = toMusic(musicInternal, thumbnailManager);
                musics.add(music);
            }
            return musics;
        }

        /**
         * Reads the elements in array order; an element that is not a JSON object throws and stops
         * the parse.
         */
        @SneakyThrows
        public List<StyleMusic> parseMusicList(final JSONArray jsonArray) {
            final List<StyleMusic> musicsInternal = new ArrayList<>();
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                final JSONObject item = jsonArray.getJSONObject(i);
                final StyleMusic musicInternal = parseMusic(item);
                musicsInternal.add(musicInternal);
            }
            return musicsInternal;
        }

        private StyleMusicParser() {
        }

        /**
         * Ignores the marker and only delegates to the private constructor.
         */
        public StyleMusicParser(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Values are equal when id, title, artist and duration all match, and the string fields are
     * compared with null-aware equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StyleMusic)) return false;

        final StyleMusic that = (StyleMusic) o;

        if (!Intrinsics.areEqual(youtubeId, that.youtubeId)) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(artist, that.artist)) return false;
        if (durationSeconds != that.durationSeconds) return false;

        return true;
    }

    /**
     * Combines the same four fields that equals compares, so equal values get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = youtubeId.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + artist.hashCode();
        result = 31 * result + Long.hashCode(durationSeconds);
        return result;
    }

    /**
     * Prints the four fields in declaration order under a fixed label.
     */
    @Override
    public String toString() {
        return "MainActivityStyleMusicInternal("
                + "youtubeId="
                + youtubeId
                + ", title="
                + title
                + ", artist="
                + artist
                + ", durationSeconds="
                + durationSeconds
                + ")";
    }
}
