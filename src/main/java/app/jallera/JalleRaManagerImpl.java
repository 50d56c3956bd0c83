/*
 * Keeps per-channel music load state and tells listeners when it changes. loadChannel stores
 * LOADING at once and posts the fetch to the add-on; there the black API's videos are mapped to
 * Music, saved through the repository, and LOADED or ERROR is stored. Every write goes through
 * storeAndNotify, which posts only the channel id to listeners, who read the state back via
 * getMusicState.
 */
package app.jallera;

import music.database.MusicRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.metadata.VideoMapper;

import music.Music;

import thread.handler.Scheduler;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.youtube.ChannelVideos;
import app.youtube.YoutubeBlackApiService;

/**
 * Listener list is unsynchronized and state map access locks the map; state is written from both the caller of
 * loadChannel and the add-on's thread, and listeners run on whatever mainThreadPoster posts to.
 */
public final class JalleRaManagerImpl implements JalleRaManager {
    private final Scheduler mainThreadPoster;
    private final MusicRepository musicRepository;
    private final VideoMapper youtubeBlackApiAdapter;
    private final ChannelAddOn addOn;

    public interface ChannelAddOn {
        void post(Runnable block);
    }

    /**
     * Defers getYoutubeBlackApi to the first fetch; Kotlin's default lazy is synchronized, so the
     * service is built only once.
     */
    private final Lazy blackApiLazy;

    private final ArrayList<JalleRaManager.JalleRaListener> listeners = new ArrayList<>();
    private final HashMap<String, JalleRaState> channelStates = new HashMap<>();

    public JalleRaManagerImpl(
            Scheduler mainThreadPoster,
            MusicRepository musicRepository,
            VideoMapper youtubeBlackApiAdapter,
            ChannelAddOn addOn
    ) {
        this.mainThreadPoster = mainThreadPoster;
        this.musicRepository = musicRepository;
        this.youtubeBlackApiAdapter = youtubeBlackApiAdapter;
        this.addOn = addOn;
        blackApiLazy = LazyKt.lazy(() -> youtubeBlackApiAdapter.getYoutubeBlackApi());
    }

    private YoutubeBlackApiService getBlackApi() {
        return (YoutubeBlackApiService) blackApiLazy.getValue();
    }

    @Override
    public void removeListener(JalleRaListener l) {
        listeners.remove(l);
    }

    @Override
    public void addListener(JalleRaListener l) {
        // A listener added twice is kept once, so it hears each change once.
        if (listeners.contains(l)) return;
        listeners.add(l);
    }

    @Override
    public void loadChannel(String channelId) {
        // Storing LOADING before posting lets callers see it immediately; the presenter's
        // playMusic loads only on UNLOADED or ERROR, so repeated taps do not queue a second fetch.
        storeAndNotify(JalleRaState.Companion.ofLoading(channelId));
        addOn.post(() -> loadAndPublish(channelId));
    }

    @Override
    public JalleRaState getMusicState(String channelId) {
        synchronized (channelStates) {
            // An unknown channel yields a fresh UNLOADED state that is not stored.
            if (!channelStates.containsKey(channelId)) return JalleRaState.Companion.ofUnloaded(channelId);
            return channelStates.get(channelId);
        }
    }

    private void loadAndPublish(String channelId) {
        JalleRaState state = fetchChannel(channelId);
        storeAndNotify(state);
    }

    private JalleRaState fetchChannel(String channelId) {
        // the second argument keeps its default value
        ChannelVideos channelVideos = YoutubeBlackApiService.DefaultImpls.getChannelVideos(
                getBlackApi(), channelId, false, 2, null);
        if (channelVideos == null) {
            // The state has an empty list, and the presenter treats ERROR as loadable again.
            return JalleRaState.Companion.ofError(channelId);
        }
        List<Music> musics = youtubeBlackApiAdapter.mapVideos(channelVideos.getVideos());
        musicRepository.insertAll(musics);
        return JalleRaState.Companion.ofLoaded(channelId, Music.Companion.toUrls(musics));
    }

    private void storeAndNotify(JalleRaState state) {
        String channelId = state.getChannelId();
        synchronized (channelStates) {
            channelStates.put(channelId, state);
        }

        // Listeners re-read state when the posted block runs, so if LOADING and LOADED are both
        // stored before the first block runs, both notifications see LOADED.
        mainThreadPoster.post(() -> {
            for (JalleRaListener it : listeners) {
                it.onChannelChanged(channelId);
            }
        });
    }
}
