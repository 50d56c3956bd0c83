/*
 * Models the whole export manifest: format version, the app's package name, version name and
 * version code, and lists of tracks, favorite URLs and playlists. createManifest turns live Music
 * and Playlist entities into their export forms, and toJson writes them under fixed keys. In
 * reverse, parseManifest reads the same keys, and getMusicEntries and getPlaylistEntries turn the
 * stored forms back into entities. Nested items go through the ExportedMusic and ExportedPlaylist
 * codecs, and string lists through JsonStrings.
 */
package storage.export;

import androidx.annotation.NonNull;

import app.playlist3.Playlist;

import java.util.ArrayList;
import java.util.List;

import json3.JsonStrings;

import music.Music;

import org.json.JSONArray;
import org.json.JSONObject;
import lombok.SneakyThrows;

public final class StorageExportManifest {

    @NonNull
    public static final ManifestCodec companion = new ManifestCodec();
    /**
     * Set to 1 by createManifest; parseManifest keeps whatever number the JSON holds.
     */
    private final int formatVersion;
    @NonNull
    private final String applicationPackageName;
    @NonNull
    private final String applicationVersionName;
    private final long applicationVersionCode;
    @NonNull
    private final List<ExportedMusic> musics;
    @NonNull
    private final List<String> favorites;
    @NonNull
    private final List<ExportedPlaylist> playlists;

    public StorageExportManifest(
        int formatVersion,
        @NonNull String applicationPackageName,
        @NonNull String applicationVersionName,
        long applicationVersionCode,
        @NonNull List<ExportedMusic> musics,
        @NonNull List<String> favorites,
        @NonNull List<ExportedPlaylist> playlists
    ) {
        this.formatVersion = formatVersion;
        this.applicationPackageName = applicationPackageName;
        this.applicationVersionName = applicationVersionName;
        this.applicationVersionCode = applicationVersionCode;
        this.musics = musics;
        this.favorites = favorites;
        this.playlists = playlists;
    }

    @NonNull
    public final String getApplicationPackageName() {
        return applicationPackageName;
    }

    public final long getApplicationVersionCode() {
        return applicationVersionCode;
    }

    @NonNull
    public final String getApplicationVersionName() {
        return applicationVersionName;
    }

    @NonNull
    public final List<String> getFavorites() {
        // Returns the stored list itself; copyFavorites gives a separate ArrayList for callers
        // that will change it.
        return favorites;
    }

    @NonNull
    public final List<String> copyFavorites() {
        return new ArrayList<>(favorites);
    }

    public final int getFormatVersion() {
        return formatVersion;
    }

    @NonNull
    public final List<ExportedMusic> getMusics() {
        return musics;
    }

    public final @NonNull List<Music> getMusicEntries() {
        // Builds a fresh list on each call, converting every stored track in order through
        // toMusicEntry.
        final List<Music> musicsEntries = new ArrayList<>();
        for (final ExportedMusic entry : musics) {
            musicsEntries.add(ExportedMusic.companion.toMusicEntry(entry));
        }
        return musicsEntries;
    }

    public final @NonNull List<ExportedPlaylist> getPlaylists() {
        return playlists;
    }

    public final @NonNull List<Playlist> getPlaylistEntries() {
        // Follows the same pattern as getMusicEntries; each Playlist gets its own copy of the URL
        // list from toPlaylistEntry.
        final List<Playlist> playlistEntries = new ArrayList<>();
        for (final ExportedPlaylist entry : playlists) {
            playlistEntries.add(ExportedPlaylist.companion.toPlaylistEntry(entry));
        }
        return playlistEntries;
    }

    public static final class ManifestCodec {
        private ManifestCodec() {
        }

        /**
         * Every top-level key must be present with a usable type, or the JSONException escapes
         * unchecked; the nested arrays fail the same way on any bad element, so no partial
         * manifest is returned.
         */
        @SneakyThrows
        public @NonNull final StorageExportManifest parseManifest(@NonNull JSONObject storageExportManifestJSONObject) {
            final int formatVersion = storageExportManifestJSONObject.getInt("format_version");
            final String applicationPackageName = storageExportManifestJSONObject.getString("application_package_name");
            final String applicationVersionName = storageExportManifestJSONObject.getString("application_version_name");
            // Read as a long to match applicationVersionCode, while the format version is read as
            // an int.
            final long applicationVersionCode = storageExportManifestJSONObject.getLong("application_version_code");
            final List<ExportedMusic> exportedMusics =
                ExportedMusic.companion.parseMusics(
                    storageExportManifestJSONObject.getJSONArray("musics")
                );
            final List<String> exportedFavorites =
                JsonStrings.INSTANCE.toStringList(
                    storageExportManifestJSONObject.getJSONArray("favorites")
                );
            // The JSON key is playlist_list rather than playlists, and it must stay in step with
            // toJson.
            final List<ExportedPlaylist> exportedPlaylists =
                ExportedPlaylist.companion.parsePlaylists(
                    storageExportManifestJSONObject.getJSONArray("playlist_list")
                );

            return new StorageExportManifest(
                formatVersion,
                applicationPackageName,
                applicationVersionName,
                applicationVersionCode,
                exportedMusics,
                exportedFavorites,
                exportedPlaylists
            );
        }

        @SneakyThrows
        public @NonNull final JSONObject toJson(StorageExportManifest storageExportManifest) {
            final JSONObject storageExportManifestJSONObject = new JSONObject();

            // For a manifest built by createManifest this writes format_version 1; an empty track
            // list becomes an empty musics array, not a missing key.
            storageExportManifestJSONObject.put("format_version", storageExportManifest.getFormatVersion());

            storageExportManifestJSONObject.put("application_package_name", storageExportManifest.getApplicationPackageName());
            storageExportManifestJSONObject.put("application_version_name", storageExportManifest.getApplicationVersionName());
            storageExportManifestJSONObject.put("application_version_code", storageExportManifest.getApplicationVersionCode());

            final JSONArray musicArray = ExportedMusic.companion.toJsonArray(storageExportManifest.getMusics());
            storageExportManifestJSONObject.put("musics", musicArray);

            final JSONArray favoriteArray = JsonStrings.INSTANCE.toJsonArray(storageExportManifest.getFavorites());
            storageExportManifestJSONObject.put("favorites", favoriteArray);

            final JSONArray playlistArray = ExportedPlaylist.companion.toJsonArray(storageExportManifest.getPlaylists());
            storageExportManifestJSONObject.put("playlist_list", playlistArray);
            return storageExportManifestJSONObject;
        }

        /**
         * Fixes the format version at 1 and converts the entities through the item codecs; the
         * favorites list is stored as passed, with no copy.
         */
        public @NonNull final StorageExportManifest createManifest(@NonNull final String applicationPackageName, @NonNull final String applicationVersionName, final long applicationVersionCode, @NonNull final List<Music> musics, @NonNull final List<String> favorites, @NonNull final List<Playlist> playlistList) {
            return new StorageExportManifest(
                1,
                applicationPackageName,
                applicationVersionName,
                applicationVersionCode,
                ExportedMusic.companion.fromMusicEntries(musics),
                favorites,
                ExportedPlaylist.companion.fromPlaylistEntries(playlistList)
            );
        }
    }
}
