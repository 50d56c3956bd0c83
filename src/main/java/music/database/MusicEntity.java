/*
 * Holds one stored music row as an immutable value and converts between it and the app's Music
 * type. The constructor rejects null for each string field, so every instance carries a non-null
 * url, title, thumbnail and artist. The Companion does the mapping: toDatabaseMusic and
 * fromDatabaseMusic copy the five fields one to one, fromDatabaseMusics maps a whole list, and
 * getUrls pulls out the urls used in change notifications.
 */
package music.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import music.Music;

import kotlin.collections.CollectionsKt;

public final class MusicEntity {

    /**
     * Single shared instance through which callers reach the conversion helpers.
     */
    public static final Companion Companion = new Companion(null);

    private final String url;
    private final String title;
    private final String thumbnail;
    private final String artist;
    private final long durationMs;

    /**
     * Throws if any of the four strings is null; durationMs is primitive and needs no check.
     */
    public MusicEntity(String url, String title, String thumbnail, String artist, long durationMs) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(artist, "artist");
        this.url = url;
        this.title = title;
        this.thumbnail = thumbnail;
        this.artist = artist;
        this.durationMs = durationMs;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Music toDatabaseMusic(MusicEntity musicEntity) {
            Intrinsics.checkNotNullParameter(musicEntity, "musicEntity");
            return new Music(musicEntity.getUrl(),
                    musicEntity.getTitle(),
                    musicEntity.getThumbnail(),
                    musicEntity.getArtist(),
                    musicEntity.getDurationMs());
        }

        /**
         * Music's duration maps to durationMs; the other four fields keep their names.
         */
        public final MusicEntity fromDatabaseMusic(Music music) {
            Intrinsics.checkNotNullParameter(music, "music");
            return new MusicEntity(
                    music.getUrl(),
                    music.getTitle(),
                    music.getThumbnail(),
                    music.getArtist(),
                    music.getDuration());
        }

        /**
         * Builds a new list in input order, one entity per Music; an empty input gives an empty
         * list.
         */
        public final List<MusicEntity> fromDatabaseMusics(List<Music> musics) {
            Intrinsics.checkNotNullParameter(musics, "musics");
            ArrayList musicEntities = new ArrayList();
            for (Music fromDatabaseMusic : musics) {
                musicEntities.add(MusicEntity.Companion.fromDatabaseMusic(fromDatabaseMusic));
            }
            return musicEntities;
        }

        public final List<String> getUrls(List<MusicEntity> musics) {
            Intrinsics.checkNotNullParameter(musics, "musics");
            // Presized to the input's size when it is a Collection, else to 10; urls keep the
            // input order, and duplicates are kept.
            ArrayList urls = new ArrayList(CollectionsKt.collectionSizeOrDefault(musics, 10));
            for (MusicEntity url : musics) {
                urls.add(url.getUrl());
            }
            return urls;
        }
    }
}
