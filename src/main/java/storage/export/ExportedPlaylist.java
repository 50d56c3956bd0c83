/*
 * Represents one playlist in the export manifest as a uuid, a name and an ordered list of track
 * URLs, and converts it both ways. One direction is to and from the app's Playlist entity; the
 * other is to and from JSON objects with the keys uuid, name and urls. String lists are converted
 * through JsonStrings in both directions. JSON exceptions escape unchecked through @SneakyThrows.
 */
package storage.export;

import androidx.annotation.NonNull;

import app.playlist3.Playlist;

import java.util.ArrayList;
import java.util.List;

import json3.JsonStrings;

import org.json.JSONArray;
import org.json.JSONObject;
import lombok.SneakyThrows;

public final class ExportedPlaylist {
    @NonNull
    public static final ExportedPlaylistCodec companion = new ExportedPlaylistCodec();
    @NonNull
    private final String uuid;
    @NonNull
    private final String name;
    /**
     * Stored as given by the caller; this class makes no copy except in toPlaylistEntry.
     */
    @NonNull
    private final List<String> urls;

    public ExportedPlaylist(@NonNull String uuid, @NonNull String name, @NonNull List<String> urls) {
        this.uuid = uuid;
        this.name = name;
        this.urls = urls;
    }

    @NonNull
    public final String getUuid() {
        return this.uuid;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    public final @NonNull List<String> getUrls() {
        return this.urls;
    }

    public static final class ExportedPlaylistCodec {
        private ExportedPlaylistCodec() {
        }

        /**
         * Converts each element in index order; a non-object element or a missing key makes the
         * whole call throw.
         */
        @SneakyThrows
        public @NonNull final List<ExportedPlaylist> parsePlaylists(@NonNull JSONArray jsonArray) {
            ArrayList<ExportedPlaylist> list = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                final JSONObject storageManifestPlaylistJsonObject = jsonArray.getJSONObject(i);
                list.add(parsePlaylist(storageManifestPlaylistJsonObject));
            }
            return list;
        }

        /**
         * All three keys are required, and urls must be a JSON array; its conversion to strings is
         * left to JsonStrings.
         */
        @SneakyThrows
        public @NonNull final ExportedPlaylist parsePlaylist(@NonNull JSONObject jsonObject) {
            final String uui = jsonObject.getString("uuid");
            final String name = jsonObject.getString("name");
            final List<String> urls = JsonStrings.INSTANCE.toStringList(
                jsonObject.getJSONArray("urls")
            );
            return new ExportedPlaylist(
                uui,
                name,
                urls
            );
        }

        public @NonNull final JSONArray toJsonArray(List<ExportedPlaylist> storageExportManifestPlaylistList) {
            JSONArray jsonArray = new JSONArray();
            for (ExportedPlaylist storageManifestPlaylist : storageExportManifestPlaylistList) {
                jsonArray.put(toJson(storageManifestPlaylist));
            }
            return jsonArray;
        }

        /**
         * Writes the three keys that parsePlaylist reads, with urls as a nested array built by
         * JsonStrings.
         */
        @SneakyThrows
        public @NonNull final JSONObject toJson(ExportedPlaylist storageExportManifestPlaylist) {
            final JSONObject storageManifestPlaylistJsonObj = new JSONObject();
            storageManifestPlaylistJsonObj.put("uuid", storageExportManifestPlaylist.getUuid());
            storageManifestPlaylistJsonObj.put("name", storageExportManifestPlaylist.getName());
            final JSONArray urlsJsonArray = JsonStrings.INSTANCE.toJsonArray(storageExportManifestPlaylist.getUrls());
            storageManifestPlaylistJsonObj.put("urls", urlsJsonArray);
            return storageManifestPlaylistJsonObj;
        }

        public @NonNull final List<ExportedPlaylist> fromPlaylistEntries(@NonNull List<Playlist> playlistList) {
            List<ExportedPlaylist> list = new ArrayList<>();
            for (final Playlist playlist : playlistList) {
                list.add(fromPlaylistEntry(playlist));
            }
            return list;
        }

        public @NonNull final ExportedPlaylist fromPlaylistEntry(@NonNull Playlist playlist) {
            final String uuid = playlist.getUuid();
            final String name = playlist.getName();
            // The URL list is passed on as getMusicUrls returns it, with no copy made here.
            final List<String> musicUrls = playlist.getMusicUrls();
            return new ExportedPlaylist(
                uuid,
                name,
                musicUrls
            );
        }

        public @NonNull final Playlist toPlaylistEntry(ExportedPlaylist playlist) {
            // Copies the URLs into a new ArrayList, so the Playlist owns its own list and later
            // changes to it do not reach this export object.
            return new Playlist(
                playlist.getUuid(),
                playlist.getName(),
                new ArrayList<>(playlist.getUrls())
            );
        }
    }
}
