/*
 * Finds music on the device and filters it by a text query. Each search and each getAll call first
 * checks storage permission, then reads every local audio file, turns each into a Music record and
 * saves them all to the repository before using them. search keeps tracks whose lowercased,
 * trimmed title or artist matches the query in either direction, and wraps each one in
 * MusicSearchContent in the order the file source returned them.
 */
package music.local;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import app.audio.AudioLocalFile;
import app.audio.AudioLocalFileSource;
import app.search.SearchDate;
import app.search.SearchSort;
import app.search.SearchType;

import music.Music;
import music.database.MusicRepository;

import permission.PermissionManager;

import kotlin.collections.CollectionsKt;

public final class LocalMusicSearch implements LocalMusicSource {

    private final AudioLocalFileSource audioLocalFileManager;
    private final MusicRepository musicRepository;
    private final PermissionManager externalStoragePermission;

    public LocalMusicSearch(
            final AudioLocalFileSource audioLocalFileManager,
            final MusicRepository musicRepository,
            final PermissionManager permissionExternalStorageManager
    ) {
        Intrinsics.checkNotNullParameter(audioLocalFileManager, "audioLocalFileManager");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(permissionExternalStorageManager, "permissionExternalStorageManager");
        this.audioLocalFileManager = audioLocalFileManager;
        this.musicRepository = musicRepository;
        this.externalStoragePermission = permissionExternalStorageManager;
    }

    /**
     * Maps each file one to one, in order, into a Music built from its uri, title, artist and
     * duration in milliseconds; an empty input gives an empty list.
     */
    private static List<Music> toTracks(final List<AudioLocalFile> audioMetadataList) {
        final List<Music> tracks = new ArrayList<>();
        for (final AudioLocalFile audioLocalFile : audioMetadataList) {
            tracks.add(new Music(
                    audioLocalFile.getUri(),
                    audioLocalFile.getTitle(),
                    "",
                    audioLocalFile.getArtist(),
                    audioLocalFile.getDurationMs()
            ));
        }
        return tracks;
    }

    @SuppressLint("MissingPermission")
    private List<Music> loadTracks() {
        // Without permission nothing is read or saved, so search then finds nothing and getAll
        // returns an empty list.
        if (!externalStoragePermission.hasPermission()) {
            return CollectionsKt.emptyList();
        }

        final List<AudioLocalFile> audioMetadataList = audioLocalFileManager.getAll();
        final List<Music> tracks = toTracks(audioMetadataList);

        // The full unfiltered list is saved on every call, so a search writes every local track to
        // the repository, not only the matches.
        musicRepository.insertAll(tracks);

        return tracks;
    }

    @Override
    public List<SearchContent> search(
            final String query,
            final SearchProviderDuration duration,
            final SearchDate date,
            final SearchType type,
            final SearchSort sort
    ) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(duration, "duration");
        final List<Music> tracks = loadTracks();
        final List<Music> filteredTracks = new ArrayList<>();
        for (final Music track : tracks) {
            // Trimming and lowercasing both sides makes the match ignore case and outer spaces:
            // query " Beat " becomes "beat" and title "Beat It" becomes "beat it", which contains
            // it. A blank query becomes empty, which every title contains, so every track is kept.
            final String title = StringsKt.trim(query.toLowerCase(Locale.getDefault())).toString();
            final String trackTitleLowerCase = StringsKt.trim(track.getTitle().toLowerCase(Locale.getDefault())).toString();
            final String trackArtist = StringsKt.trim(track.getArtist().toLowerCase(Locale.getDefault())).toString();

            // Each check runs in both directions: the query against the title and the artist, and
            // each of those against the query. Any single success keeps the track. An empty title
            // or artist is in every query, so it is not looked for.
            if (StringsKt.contains(trackTitleLowerCase, title, false)
                    || StringsKt.contains(trackArtist, title, false)
                    || !trackTitleLowerCase.isEmpty() && StringsKt.contains(title, trackTitleLowerCase, false)
                    || !trackArtist.isEmpty() && StringsKt.contains(title, trackArtist, false)) {
                filteredTracks.add(track);
            }
        }
        final List<SearchContent> searchContentList = new ArrayList<>();
        for (final Music track : filteredTracks) {
            searchContentList.add(new MusicSearchContent(track));
        }
        return searchContentList;
    }

    @Override
    public List<String> getAll() {
        return Music.Companion.toUrls(loadTracks());
    }
}
