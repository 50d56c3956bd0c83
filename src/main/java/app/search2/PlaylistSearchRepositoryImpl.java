/*
 * Loads a playlist's videos by id, maps them to Music, stores them in the music repository, and
 * caches one result per id. startSearch caches a LOADING result and notifies listeners at once. It
 * then runs the load through dispatcher.post and passes the finished result to
 * dispatcher.postBackground, which writes the cache and notifies again. getResult returns the
 * cached result, or a fresh UNLOADED one for an unknown id. The cache and the listener list are
 * touched in startSearch and in the postBackground task, never in the post task.
 */
package app.search2;

import app.metadata.VideoMapper;
import app.youtube.Playlist;
import app.youtube.YoutubeBlackApiVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import music.Music;
import music.database.MusicRepository;

public final class PlaylistSearchRepositoryImpl implements PlaylistSearchRepository {
    private final MusicRepository musicRepository;
    private final VideoMapper youtubeBlackApiAdapter;
    private final Dispatcher dispatcher;
    /**
     * Keyed by search playlist id; a repeated startSearch overwrites any earlier result with
     * LOADING before reloading.
     */
    private final HashMap<String, PlaylistSearchResult> resultCache = new HashMap<>();
    private final ArrayList<SearchListener> listeners = new ArrayList<>();

    public PlaylistSearchRepositoryImpl(
            MusicRepository musicRepository,
            VideoMapper youtubeBlackApiAdapter,
            Dispatcher addOn
    ) {
        this.musicRepository = musicRepository;
        this.youtubeBlackApiAdapter = youtubeBlackApiAdapter;
        this.dispatcher = addOn;
    }

    @Override
    public void startSearch(String searchPlaylistId) {
        final PlaylistSearchResult loadingResult = PlaylistSearchResult.FACTORY.createLoading(searchPlaylistId);
        resultCache.put(searchPlaylistId, loadingResult);

        // Listeners that call getResult during this first round see the LOADING result just
        // cached.
        for (SearchListener listener : listeners) {
            listener.onResultReady(searchPlaylistId);
        }

        dispatcher.post(() -> {
            // The blocking API call and the repository insert run inside the post task; only the
            // finished result leaves it.
            PlaylistSearchResult searchPlaylistMusicResult = loadAndMapPlaylist(searchPlaylistId);
            dispatcher.postBackground(() -> {
                resultCache.put(searchPlaylistId, searchPlaylistMusicResult);
                for (SearchListener listener : listeners) {
                    listener.onResultReady(searchPlaylistId);
                }
            });
        });
    }

    @Override
    public void removeListener(SearchListener listener) {
        listeners.remove(listener);
    }

    @Override
    public PlaylistSearchResult getResult(String searchPlaylistId) {
        // An unknown id yields a new UNLOADED result on every call, and that result is not put in
        // the cache.
        final PlaylistSearchResult current = !resultCache.containsKey(searchPlaylistId)
                ? PlaylistSearchResult.FACTORY.createUnloaded(searchPlaylistId)
                : resultCache.get(searchPlaylistId);
        return current;
    }

    @Override
    public void addListener(SearchListener listener) {
        // Duplicates are ignored, so each listener is notified once per change.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    private PlaylistSearchResult loadAndMapPlaylist(String searchPlaylistId) {
        final Playlist playlist = youtubeBlackApiAdapter.getYoutubeBlackApi().getPlaylist(searchPlaylistId);

        // A null playlist from the API becomes an ERROR result, and mapping and insertion are
        // skipped.
        if (playlist == null) {
            return PlaylistSearchResult.FACTORY.createError(searchPlaylistId);
        }

        List<YoutubeBlackApiVideo> items = playlist.getVideos();
        final List<Music> musics = youtubeBlackApiAdapter.mapVideos(items);
        // The music rows are inserted before the result is returned, so they exist by the time
        // listeners see LOADED_SUCCEEDED.
        musicRepository.insertAll(musics);

        return PlaylistSearchResult.FACTORY.createLoaded(searchPlaylistId, Music.Companion.toUrls(musics));
    }

    public interface Dispatcher {
        void post(Runnable runnable);

        void postBackground(Runnable runnable);
    }
}
