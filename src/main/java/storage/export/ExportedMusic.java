/*
 * Holds one track as it is stored in the export manifest and converts it both ways. The shared
 * codec maps Music entities to and from these values, and maps these values to and from JSON
 * objects with the keys url, title, thumbnail, artist and duration_ms. The list methods apply the
 * single-item conversions in order, so output order matches input and an empty input gives an
 * empty result. JSON reads and writes throw org.json's checked JSONException, which @SneakyThrows
 * lets escape undeclared.
 */
package storage.export;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import music.Music;
import lombok.SneakyThrows;

public final class ExportedMusic {
    /**
     * Single codec instance; its constructor is private, so every conversion goes through this
     * field.
     */
    @NonNull
    public static final ExportedMusicCodec companion = new ExportedMusicCodec();
    @NonNull
    private final String url;
    @NonNull
    private final String title;
    @NonNull
    private final String thumbnail;
    @NonNull
    private final String artist;
    /**
     * Copied unchanged from Music.getDuration and written under the duration_ms key.
     */
    private final long durationMs;

    public ExportedMusic(@NonNull String url, @NonNull String title, @NonNull String thumbnail, @NonNull String artist, long durationMs) {
        this.url = url;
        this.title = title;
        this.thumbnail = thumbnail;
        this.artist = artist;
        this.durationMs = durationMs;
    }

    @NonNull
    public final String getUrl() {
        return this.url;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    public final String getThumbnail() {
        return this.thumbnail;
    }

    @NonNull
    public final String getArtist() {
        return this.artist;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public static final class ExportedMusicCodec {
        private ExportedMusicCodec() {
        }

        /**
         * Parses every element in index order; one element that is not an object or lacks a key
         * makes the whole call throw, and no partial list is returned.
         */
        @SneakyThrows
        public @NonNull final List<ExportedMusic> parseMusics(@NonNull JSONArray jsonArray) {
            List<ExportedMusic> list = new ArrayList<>();
            int i = 0;
            for (int length = jsonArray.length(); i < length; i++) {
                final JSONObject musicJsonObject = jsonArray.getJSONObject(i);
                list.add(parseMusic(musicJsonObject));
            }
            return list;
        }

        /**
         * Each getter throws when its key is missing or cannot be read as the requested type, so a
         * record must carry all five keys.
         */
        @SneakyThrows
        public @NonNull final ExportedMusic parseMusic(@NonNull JSONObject jsonObject) {
            final String url = jsonObject.getString("url");
            final String title = jsonObject.getString("title");
            final String thumbnail = jsonObject.getString("thumbnail");
            final String artist = jsonObject.getString("artist");
            final long durationMs = jsonObject.getLong("duration_ms");
            return new ExportedMusic(
                url,
                title,
                thumbnail,
                artist,
                durationMs
            );
        }

        /**
         * The array keeps the order of the input list.
         */
        public @NonNull final JSONArray toJsonArray(List<ExportedMusic> musics) {
            JSONArray jsonArray = new JSONArray();
            for (ExportedMusic exportedMusic : musics) {
                jsonArray.put(toJson(exportedMusic));
            }
            return jsonArray;
        }

        /**
         * Writes the same five keys that parseMusic reads, so parseMusic(toJson(m)) yields equal
         * field values.
         */
        @SneakyThrows
        public @NonNull final JSONObject toJson(ExportedMusic musics) {
            final JSONObject musicObj = new JSONObject();
            musicObj.put("url", musics.getUrl());
            musicObj.put("title", musics.getTitle());
            musicObj.put("thumbnail", musics.getThumbnail());
            musicObj.put("artist", musics.getArtist());
            musicObj.put("duration_ms", musics.getDurationMs());
            return musicObj;
        }

        public @NonNull final List<ExportedMusic> fromMusicEntries(@NonNull List<Music> musics) {
            List<ExportedMusic> list = new ArrayList<>();
            for (Music music : musics) {
                list.add(fromMusicEntry(music));
            }
            return list;
        }

        public @NonNull final ExportedMusic fromMusicEntry(@NonNull Music music) {
            final String musicUrl = music.getUrl();
            final String musicTitle = music.getTitle();
            final String musicThumbnailUrl = music.getThumbnail();
            final String musicArtist = music.getArtist();
            final long musicDuration = music.getDuration();
            return new ExportedMusic(
                musicUrl,
                musicTitle,
                musicThumbnailUrl,
                musicArtist,
                musicDuration
            );
        }

        /**
         * Passes the fields to the Music constructor in the order url, title, thumbnail, artist,
         * duration, which is the inverse of fromMusicEntry.
         */
        public @NonNull final Music toMusicEntry(ExportedMusic exportedMusic) {
            return new Music(
                exportedMusic.getUrl(),
                exportedMusic.getTitle(),
                exportedMusic.getThumbnail(),
                exportedMusic.getArtist(),
                exportedMusic.getDurationMs()
            );
        }
    }
}
