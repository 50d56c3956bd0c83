/*
 * Immutable storage form of a playlist: a UUID, a name and a list of URL strings, all required to
 * be non-null. Its shared companion converts between entities and Playlist objects and pulls out
 * the UUID lists used for listener notices.
 */
package playlist.storage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.playlist3.Playlist;

import kotlin.collections.CollectionsKt;

public final class PlaylistEntity {

    /**
     * Single shared companion instance, reached as PlaylistEntity.companion by the cache and by
     * toEntities itself.
     */
    public final static PlaylistEntityCompanion companion = new PlaylistEntityCompanion(null);

    private final String uuid;
    private final String name;
    private final List<String> urls;

    public PlaylistEntity(
            final String uuid,
            final String name,
            final List<String> urls
    ) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(urls, "urls");
        this.uuid = uuid;
        this.name = name;
        this.urls = urls;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns a new list on each call, so changes to it never reach the entity; getUrls instead
     * hands out the stored list itself.
     */
    public final List<String> getUrlsCopy() {
        return new ArrayList<>(this.urls);
    }

    public final List<String> getUrls() {
        return this.urls;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public static final class PlaylistEntityCompanion {
        private PlaylistEntityCompanion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one so
         * the static field can be built.
         */
        public PlaylistEntityCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final Playlist toPlaylist(PlaylistEntity playlistEntity) {
            Intrinsics.checkNotNullParameter(playlistEntity, "playlistEntity");
            // Passing the copy keeps the Playlist from sharing the entity's URL list.
            return new Playlist(playlistEntity.getUuid(), playlistEntity.getName(), playlistEntity.getUrlsCopy());
        }

        public final PlaylistEntity toEntity(Playlist playlist) {
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            return new PlaylistEntity(
                    playlist.getUuid(),
                    playlist.getName(),
                    playlist.getMusicUrls()
            );
        }

        public final List<PlaylistEntity> toEntities(List<Playlist> playlistList) {
            Intrinsics.checkNotNullParameter(playlistList, "playlistList");
            final List<PlaylistEntity> list = new ArrayList<>();
            for (final Playlist playlist : playlistList) {
                list.add(PlaylistEntity.companion.toEntity(playlist));
            }
            return list;
        }

        public final List<String> extractUuids(List<PlaylistEntity> musics) {
            Intrinsics.checkNotNullParameter(musics, "musics");
            // collectionSizeOrDefault uses the list's size as the capacity, since any List is a
            // Collection; the default of 10 applies only to iterables that are not collections.
            // Three entities give capacity 3 and a list of their three UUIDs in the same order.
            final List<String> list = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(musics, 10));
            final Iterator<PlaylistEntity> iterator = musics.iterator();
            while (iterator.hasNext()) {
                list.add(iterator.next().getUuid());
            }
            return list;
        }
    }
}
