/*
 * Adapts a YouTube web view player to the app's AudioPlayer interface by splitting it into small
 * role objects: a media source that loads and stops videos, and four notifiers that turn web view
 * callbacks into the app's listener calls. The media source and the notifiers reach the player
 * through youtubePlayerLazy, which wraps the injected Lazy. The equalizer reads that injected Lazy
 * directly. Each notifier registers its web view listener in its constructor, so building the
 * facade forces the web view to be created. URLs are accepted only when the URL manager recognises
 * them as YouTube URLs.
 */
package music.player.youtube;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import app.audio.slot.AudioPlayer;

import app.audio.api.AbstractMediaSource;
import app.audio.api.Equalizer;
import app.audio.api.MediaSource;
import app.audio.api.Observable;
import app.audio.api.PositionTracker;
import app.audio.api.ProgressObservable;
import app.audio.api.SeekableProgress;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.youtube5.YoutubeUrlManager;

import youtubeplayer.YoutubePlayerApi;
import youtubeplayer.YoutubePlayerWebView;

public final class YoutubePlayerFacade implements AudioPlayer {

    private final Lazy<YoutubePlayerWebView> playerLazy;

    private final YoutubeUrlManager urlManager;

    private final ChannelVolumes equalizer;

    /**
     * Wraps playerLazy through PlayerWebViewProvider, so resolving it resolves the injected Lazy.
     */
    private final Lazy youtubePlayerLazy;

    private final PlayerControl playerControl;

    private final VideoEndedNotifier videoEndedNotifier;

    private final PlayingStateNotifier playingStateNotifier;

    private final VolumeNotifier volumeNotifier;

    private final ProgressNotifier progressNotifier;

    public YoutubePlayerFacade(
            final Lazy<? extends YoutubePlayerWebView> youtubePlayerWebViewLazy,
            final YoutubeUrlManager youtubeUrlManager
    ) {
        Intrinsics.checkNotNullParameter(youtubePlayerWebViewLazy, "youtubePlayerWebViewLazy");
        Intrinsics.checkNotNullParameter(youtubeUrlManager, "youtubeUrlManager");

        this.playerLazy = (Lazy<YoutubePlayerWebView>) youtubePlayerWebViewLazy;
        this.urlManager = youtubeUrlManager;
        // The equalizer gets the injected Lazy itself, so it drives the same player instance the
        // notifiers use.
        this.equalizer = new ChannelVolumes(youtubePlayerWebViewLazy);
        // Must be assigned before the notifiers below: their constructors call getPlayer, which
        // would hit a null field otherwise.
        this.youtubePlayerLazy = LazyKt.lazy(new PlayerWebViewProvider());
        this.playerControl = new PlayerControl();
        // Each of the four notifier constructors hands the player one listener of its own.
        this.videoEndedNotifier = new VideoEndedNotifier();
        this.playingStateNotifier = new PlayingStateNotifier();
        this.volumeNotifier = new VolumeNotifier();
        this.progressNotifier = new ProgressNotifier();
    }

    /**
     * Static accessors the inner classes go through; getPlayer resolves youtubePlayerLazy and may
     * create the web view on first use.
     */
    public static final YoutubePlayerWebView getPlayer(YoutubePlayerFacade facade) {
        return facade.resolvePlayer();
    }

    public static final Lazy getPlayerLazy(YoutubePlayerFacade facade) {
        return facade.playerLazy;
    }

    public static final YoutubeUrlManager getUrlManager(YoutubePlayerFacade facade) {
        return facade.urlManager;
    }

    private YoutubePlayerWebView resolvePlayer() {
        return (YoutubePlayerWebView) youtubePlayerLazy.getValue();
    }

    /**
     * This SeekableProgress is the volume notifier: getProgress and seekTo read and set the
     * player's volume percent.
     */
    @Override
    public SeekableProgress getSeekableProgress() {
        return volumeNotifier;
    }

    /**
     * The observable's active state is the player's buffering flag.
     */
    @Override
    public Observable getObservable() {
        return playingStateNotifier;
    }

    @Override
    public PositionTracker getPositionTracker() {
        return progressNotifier;
    }

    @Override
    public MediaSource getMediaSource() {
        return playerControl;
    }

    @Override
    public void setUsage(AudioPlayer.Usage usage) {
        Intrinsics.checkNotNullParameter(usage, "usage");
    }

    @Override
    public boolean handlesUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return urlManager.isYoutubeUrl(url);
    }

    @Override
    public Equalizer getEqualizer() {
        return equalizer;
    }

    /**
     * These progress observers are notified on play-state changes, and start2 and stop2 play and
     * pause the player.
     */
    @Override
    public ProgressObservable getProgressObservable() {
        return videoEndedNotifier;
    }

    /**
     * Media source that turns a URL into a YouTube ID and loads it; the inherited callbacks fire
     * after each load or stop call.
     */
    private final class PlayerControl extends AbstractMediaSource {

        public PlayerControl() {
            super();
        }

        @Override
        public void setUri(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            String youtubeId = getUrlManager(YoutubePlayerFacade.this).extractYoutubeId(url);
            // Starts from the beginning of the video.
            getPlayer(YoutubePlayerFacade.this).loadVideo(youtubeId, 0L);
            // Runs once loadVideo has returned, so callbacks follow the load request, not
            // confirmed playback.
            notifyCallbacks();
        }

        @Override
        public void stop() {
            getPlayer(YoutubePlayerFacade.this).stop();
            notifyCallbacks();
        }
    }

    /**
     * Forwards each play-state change from the player to its listeners as onProgress.
     */
    private final class VideoEndedNotifier implements ProgressObservable {

        private final ArrayList<ProgressTickListener> listeners = new ArrayList<>();

        public VideoEndedNotifier() {
            // The player listener is registered once, here at construction.
            getPlayer(YoutubePlayerFacade.this).addListener(createListener());
        }

        public static final ArrayList getListeners(VideoEndedNotifier notifier) {
            return notifier.listeners;
        }

        private final YoutubePlayerApi.YoutubePlayerListener createListener() {
            return new YoutubePlayerApi.YoutubePlayerListener() {
                @Override
                public void onPlayStateChanged() {
                    for (ProgressTickListener listener : (ArrayList<ProgressTickListener>) VideoEndedNotifier.getListeners(VideoEndedNotifier.this)) {
                        listener.onProgress();
                    }
                }
            };
        }

        @Override
        public void start2() {
            getPlayer(YoutubePlayerFacade.this).play();
        }

        @Override
        public boolean isRunning() {
            return getPlayer(YoutubePlayerFacade.this).isPlaying();
        }

        @Override
        public void removeProgressListener(ProgressTickListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            listeners.remove(listener);
        }

        @Override
        public void addProgressListener(ProgressTickListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Duplicate adds are ignored, so each listener is called once per event.
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }

        @Override
        public void stop2() {
            getPlayer(YoutubePlayerFacade.this).pause();
        }
    }

    /**
     * Relays buffering changes: every registered listener gets onChanged for each buffering
     * callback from the player.
     */
    private final class PlayingStateNotifier implements Observable {

        private final ArrayList<ObservableListener> listeners = new ArrayList<>();

        public PlayingStateNotifier() {
            getPlayer(YoutubePlayerFacade.this).addListener(createListener());
        }

        public static final ArrayList getListeners(PlayingStateNotifier notifier) {
            return notifier.listeners;
        }

        private final YoutubePlayerApi.YoutubePlayerListener createListener() {
            return new YoutubePlayerApi.YoutubePlayerListener() {
                @Override
                public void onBufferingChanged() {
                    for (ObservableListener listener : (ArrayList<ObservableListener>) PlayingStateNotifier.getListeners(PlayingStateNotifier.this)) {
                        listener.onChanged();
                    }
                }
            };
        }

        @Override
        public boolean isActive() {
            return getPlayer(YoutubePlayerFacade.this).isBuffering();
        }

        @Override
        public void removeListener(ObservableListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            listeners.remove(listener);
        }

        @Override
        public void addListener(ObservableListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The same listener added twice stays registered once.
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    /**
     * Exposes position and duration in milliseconds plus seeking. Its time callback calls
     * onStarted on listeners when a player that is not playing reports a time at or past the
     * total.
     */
    final class ProgressNotifier implements PositionTracker {

        private final ArrayList<PlaybackListener> listeners = new ArrayList<>();

        public ProgressNotifier() {
            getPlayer(YoutubePlayerFacade.this).addListener(createListener());
        }

        public static final ArrayList getListeners(ProgressNotifier notifier) {
            return notifier.listeners;
        }

        private final YoutubePlayerApi.YoutubePlayerListener createListener() {
            return new YoutubePlayerApi.YoutubePlayerListener() {
                @Override
                public void onTimeChanged(long currentTimeMs, long totalTimeMs, float loadedFraction) {
                    // Ticks while playing are ignored; only a player that is not playing can reach
                    // the check below.
                    if (getPlayer(YoutubePlayerFacade.this).isPlaying()) {
                        return;
                    }
                    // A total of 0 or less is skipped, so a report of 0 of 0 ms cannot pass the
                    // comparison below.
                    if (!(totalTimeMs > 0)) {
                        return;
                    }
                    // Example: current 215000, total 215000, not playing, fires onStarted; current
                    // 214000 does not.
                    if (currentTimeMs >= totalTimeMs) {
                        for (PlaybackListener listener : (ArrayList<PlaybackListener>) ProgressNotifier.getListeners(ProgressNotifier.this)) {
                            listener.onStarted();
                        }
                    }
                }
            };
        }

        @Override
        public long getDuration() {
            // Duration and position are read live from the player on each call; nothing is cached
            // here.
            return getPlayer(YoutubePlayerFacade.this).getTotalTimeMs();
        }

        @Override
        public long getPosition() {
            return getPlayer(YoutubePlayerFacade.this).getCurrentTimeMs();
        }

        @Override
        public float getSpeed() {
            return getPlayer(YoutubePlayerFacade.this).getLoadedFraction();
        }

        @Override
        public void seekTo(long positionMs) {
            getPlayer(YoutubePlayerFacade.this).seekTo(positionMs);
        }

        @Override
        public void addListener(PlaybackListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }

        @Override
        public void removeListener(PlaybackListener listener) {
            listeners.remove(listener);
        }
    }

    /**
     * Treats the player's volume percent as a seekable progress value and relays each volume
     * change to listeners as onProgressUpdated.
     */
    private final class VolumeNotifier implements SeekableProgress {

        private final ArrayList<ProgressUpdateListener> listeners = new ArrayList<>();

        public VolumeNotifier() {
            getPlayer(YoutubePlayerFacade.this).addListener(createListener());
        }

        public static final ArrayList getListeners(VolumeNotifier notifier) {
            return notifier.listeners;
        }

        private final YoutubePlayerApi.YoutubePlayerListener createListener() {
            return new YoutubePlayerApi.YoutubePlayerListener() {
                @Override
                public void onVolumeChanged() {
                    for (ProgressUpdateListener listener : (ArrayList<ProgressUpdateListener>) VolumeNotifier.getListeners(VolumeNotifier.this)) {
                        listener.onProgressUpdated();
                    }
                }
            };
        }

        @Override
        public void removeListener(ProgressUpdateListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            listeners.remove(listener);
        }

        @Override
        public float getProgress() {
            return getPlayer(YoutubePlayerFacade.this).getVolumePercent();
        }

        @Override
        public boolean seekTo(float p) {
            // Returns whatever result the player gives for the volume change.
            return getPlayer(YoutubePlayerFacade.this).setVolumePercent(p);
        }

        @Override
        public void addListener(ProgressUpdateListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    /**
     * Initializer for youtubePlayerLazy; it reads the injected Lazy when invoked, and the outer
     * lazy invokes it at most once.
     */
    private final class PlayerWebViewProvider extends Lambda<YoutubePlayerWebView> implements Function0<YoutubePlayerWebView> {

        PlayerWebViewProvider() {
            super(0);
        }

        @Override
        public final YoutubePlayerWebView invoke() {
            return (YoutubePlayerWebView) getPlayerLazy(YoutubePlayerFacade.this).getValue();
        }
    }
}
