/*
 * Runs playlist imports on a worker Handler and publishes every state change to listeners on the
 * main thread. startImport publishes LOADING and posts the fetch. The worker asks the API for the
 * playlist, maps its videos to Music, inserts them into MusicRepository, then publishes LOADED, or
 * IDLE when no playlist comes back. Each publish passes through deliver, which reposts itself to
 * the scheduler's thread when called anywhere else. The map and listener list are plain
 * unsynchronized collections, so the public methods need to be called on that same thread.
 */
package app.meltedex;

import android.os.Handler;

import app.metadata.VideoMapper;
import app.youtube.Playlist;
import app.youtube.YoutubeBlackApiVideo;

import kotlin.jvm.internal.Intrinsics;

import music.Music;
import music.database.MusicRepository;

import thread.handler.Scheduler;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PlaylistImportRepository implements PlaylistImporter {

    private final Scheduler threadMainPost;
    private final MusicRepository musicRepository;
    private final Handler workerHandler;
    private final VideoMapper youtubeBlackApiAdapter;
    /**
     * Kept in registration order without duplicates; addListener refuses any listener already
     * present.
     */
    private final ArrayList<PlaylistImporter.ImportListener> listeners;
    /**
     * Latest state per playlist id; each deliver replaces the earlier entry for that id.
     */
    private final HashMap<String, ImportState> playlists;

    public PlaylistImportRepository(@NotNull Scheduler threadMainPost, @NotNull MusicRepository musicRepository, @NotNull Handler workerHandler, @NotNull VideoMapper youtubeBlackApiAdapter) {
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(workerHandler, "workerHandler");
        Intrinsics.checkNotNullParameter(youtubeBlackApiAdapter, "youtubeBlackApiAdapter");
        this.threadMainPost = threadMainPost;
        this.musicRepository = musicRepository;
        this.workerHandler = workerHandler;
        this.youtubeBlackApiAdapter = youtubeBlackApiAdapter;
        this.listeners = new ArrayList<>();
        this.playlists = new HashMap<>();
    }

    @Override
    public void startImport(@NotNull String youtubePlaylistId) {
        Intrinsics.checkNotNullParameter(youtubePlaylistId, "youtubePlaylistId");
        // LOADING is published, or queued for the main thread, before the fetch is posted, so
        // listeners see it before any result.
        this.deliver(ImportState.Companion.createLoading(youtubePlaylistId));
        // Starting the same id twice posts two fetches, and whichever delivers last is the state
        // that remains stored.
        this.workerHandler.post(() -> PlaylistImportRepository.fetchAndDeliver(this, youtubePlaylistId));
    }

    @Override
    public void removeListener(@NotNull ImportListener importListener) {
        Intrinsics.checkNotNullParameter(importListener, "listener");
        listeners.remove(importListener);
    }

    @NotNull
    @Override
    public ImportState getPlaylist(@NotNull String youtubePlaylistId) {
        Intrinsics.checkNotNullParameter(youtubePlaylistId, "youtubePlaylistId");
        // An id that was never delivered reports a fresh IDLE state and is not stored.
        if (!this.playlists.containsKey(youtubePlaylistId)) {
            return ImportState.Companion.createIdle(youtubePlaylistId);
        }
        // MapsKt.getValue throws for a missing key; the containsKey check above rules that case
        // out.
        return MapsKt.getValue(this.playlists, youtubePlaylistId);
    }

    @Override
    public void addListener(@NotNull ImportListener importListener) {
        Intrinsics.checkNotNullParameter(importListener, "listener");
        // Adding a listener that is already registered does nothing, so it is notified once per
        // update.
        if (listeners.contains(importListener)) {
            return;
        }
        listeners.add(importListener);
    }

    /**
     * Runs on the worker thread, so the API call, the mapping and the database insert block that
     * thread rather than the main one.
     */
    private static void fetchAndDeliver(PlaylistImportRepository repository, String youtubePlaylistId) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(youtubePlaylistId, "$youtubePlaylistId");
        Playlist playlist = repository.youtubeBlackApiAdapter.getYoutubeBlackApi().getPlaylist(youtubePlaylistId);
        ImportState playlistImport;
        // A missing playlist returns the import to IDLE; there is no separate failure status.
        if (playlist == null) {
            playlistImport = ImportState.Companion.createIdle(youtubePlaylistId);
        } else {
            String title = playlist.getTitle();
            List<YoutubeBlackApiVideo> videos = playlist.getVideos();
            List<Music> musics = repository.youtubeBlackApiAdapter.mapVideos(videos);
            // The tracks are inserted before LOADED is published.
            repository.musicRepository.insertAll(musics);
            ImportState.Playlist youtubePlaylist = ImportState.Playlist.Companion.create(youtubePlaylistId, title, musics);
            playlistImport = ImportState.Companion.createLoaded(youtubePlaylistId, youtubePlaylist);
        }
        repository.deliver(playlistImport);
    }

    /**
     * Target of the main-thread post; it simply runs deliver again from there.
     */
    private static void deliverOnMainThread(PlaylistImportRepository repository, ImportState importState) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(importState, "$youtubePlaylistImport");
        repository.deliver(importState);
    }

    private void deliver(ImportState youtubePlaylistImport) {
        // State is stored and listeners are notified on the main thread only.
        if (!threadMainPost.isActive()) {
            // Off the main thread the same state is reposted, and this call stores and notifies
            // nothing.
            threadMainPost.post(() -> PlaylistImportRepository.deliverOnMainThread(this, youtubePlaylistImport));
            return;
        }
        String playlistId = youtubePlaylistImport.getPlaylistId();
        // The state is stored before notifying, so a listener that calls getPlaylist(playlistId)
        // reads the new state.
        playlists.put(playlistId, youtubePlaylistImport);
        // A listener must not add or remove listeners inside onPlaylistUpdated, because the list's
        // iterator fails on changes made during this loop.
        Iterator<ImportListener> listenerIterator = listeners.iterator();
        while (listenerIterator.hasNext()) {
            ImportListener listener = listenerIterator.next();
            // Listeners receive only the id and must read the state through getPlaylist.
            listener.onPlaylistUpdated(playlistId);
        }
    }
}
