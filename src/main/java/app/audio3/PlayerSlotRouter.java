/*
 * Presents a list of audio slots as one slot. Each URL goes to the first slot that accepts it, and
 * controls and events pass through the slot currently chosen. currentSlot starts null and is set
 * by the media source's setUri; until then the facades answer with fixed defaults. Five facade
 * objects stand in for the slot's parts. Four of them each hold one callback that is attached to
 * the chosen slot and re-emits its events as their own, so listeners registered on the router stay
 * in place when the slot changes.
 */
package app.audio3;

import java.util.List;
import java.util.Objects;

import app.audio.api.AbstractMediaSource;
import app.audio.api.AbstractObservable;
import app.audio.api.AbstractPositionTracker;
import app.audio.api.AbstractProgressObservable;
import app.audio.api.AbstractSeekableProgress;
import app.audio.api.Equalizer;
import app.audio.api.MediaSource;
import app.audio.api.Observable;
import app.audio.api.Observable.ObservableListener;
import app.audio.api.PositionTracker;
import app.audio.api.PositionTracker.PlaybackListener;
import app.audio.api.ProgressObservable;
import app.audio.api.ProgressObservable.ProgressTickListener;
import app.audio.api.SeekableProgress;
import app.audio.api.SeekableProgress.ProgressUpdateListener;
import app.audio.slot.AudioPlayer;

public final class PlayerSlotRouter implements AudioPlayer {

    /**
     * Static accessors let the inner facade classes reach the router's private state.
     */
    public static final RouterPlaybackState getPlaybackState(PlayerSlotRouter playerSlotRouter) {
        return playerSlotRouter.playbackState;
    }

    public static final RouterTransportControls getTransportControls(PlayerSlotRouter playerSlotRouter) {
        return playerSlotRouter.transportControls;
    }

    public static final AudioPlayer findSlotByUrl(PlayerSlotRouter playerSlotRouter, String url) {
        return playerSlotRouter.findSlot(url);
    }

    public static final AudioPlayer getCurrentSlot(PlayerSlotRouter playerSlotRouter) {
        return playerSlotRouter.currentSlot;
    }

    public static final List getPlayerOneSlots(PlayerSlotRouter playerSlotRouter) {
        return playerSlotRouter.playerOneSlots;
    }

    public static final RouterProgressControls getProgressControls(PlayerSlotRouter playerSlotRouter) {
        return playerSlotRouter.progressControls;
    }

    public static final RouterVolumeControls getVolumeControls(PlayerSlotRouter playerSlotRouter) {
        return playerSlotRouter.volumeControls;
    }

    public static final void setCurrentSlot(PlayerSlotRouter playerSlotRouter, AudioPlayer audioPlayerOneSlot) {
        playerSlotRouter.currentSlot = audioPlayerOneSlot;
    }

    private AudioPlayer currentSlot;
    private final List<AudioPlayer> playerOneSlots;
    private final RouterPlayerControls playerControls;
    private final RouterTransportControls transportControls;
    private final RouterPlaybackState playbackState;
    private final RouterVolumeControls volumeControls;
    private final RouterProgressControls progressControls;

    /**
     * The list is stored by reference with an unchecked cast.
     */
    public PlayerSlotRouter(List<? extends AudioPlayer> playerOneSlots) {
        this.playerOneSlots = (List<AudioPlayer>) playerOneSlots;
        this.currentSlot = null;
        this.playerControls = new RouterPlayerControls();
        this.transportControls = new RouterTransportControls();
        this.playbackState = new RouterPlaybackState();
        this.volumeControls = new RouterVolumeControls();
        this.progressControls = new RouterProgressControls();
    }

    /**
     * Scans in list order and returns the first match, so with slots [A, B] both accepting a URL,
     * A wins. A URL that no slot accepts raises IllegalStateException.
     */
    private final AudioPlayer findSlot(String url) {
        final List<AudioPlayer> playerSlots = this.playerOneSlots;
        for (final AudioPlayer slot : playerSlots) {
            if (!slot.handlesUrl(url)) {
                continue;
            }
            return slot;
        }
        throw new IllegalStateException("PlayerOnSlot not found. url: " + url);
    }

    /**
     * Method names and facade names cross here: the SeekableProgress is the volume facade and the
     * PositionTracker is the progress facade.
     */
    @Override
    public SeekableProgress getSeekableProgress() {
        return volumeControls;
    }

    @Override
    public Observable getObservable() {
        return playbackState;
    }

    @Override
    public PositionTracker getPositionTracker() {
        return progressControls;
    }

    @Override
    public MediaSource getMediaSource() {
        return playerControls;
    }

    @Override
    public void setUsage(AudioPlayer.Usage usage) {
        for (final AudioPlayer slot : playerOneSlots) {
            slot.setUsage(usage);
        }
    }

    @Override
    public boolean handlesUrl(String url) {
        for (final AudioPlayer slot : playerOneSlots) {
            if (slot.handlesUrl(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null before the first setUri.
     */
    @Override
    public Equalizer getEqualizer() {
        return currentSlot != null ?
                currentSlot.getEqualizer() :
                null;
    }

    @Override
    public app.audio.api.ProgressObservable getProgressObservable() {
        return transportControls;
    }

    private final class RouterPlayerControls extends AbstractMediaSource {

        @Override
        public void setUri(String url) {
            // Every slot is stopped first, including the one about to be chosen.
            for (final AudioPlayer slot : (List<AudioPlayer>) getPlayerOneSlots(PlayerSlotRouter.this)) {
                slot.getMediaSource().stop();
            }
            AudioPlayer slot = getCurrentSlot(PlayerSlotRouter.this);
            // The target is looked up before any listener or state changes. An unhandled URL
            // therefore throws after the stops, with the old slot and its callbacks still in
            // place.
            AudioPlayer nextSlot = PlayerSlotRouter.findSlotByUrl(PlayerSlotRouter.this, url);
            if (slot != null) {
                // The callbacks are kept in final fields, so these removals find the same objects
                // that were added when this slot was chosen.
                slot.getProgressObservable().removeProgressListener(getTransportControls(PlayerSlotRouter.this).getCompletionCallback());
                slot.getObservable().removeListener(getPlaybackState(PlayerSlotRouter.this).getFinishCallback());
                slot.getSeekableProgress().removeListener(getVolumeControls(PlayerSlotRouter.this).getVolumeCallback());
                slot.getPositionTracker().removeListener(getProgressControls(PlayerSlotRouter.this).getProgressCallback());
                // Carries the old slot's seekable progress value to the new slot: if the old one
                // reports 0.5, the new one is set to 0.5. On the first call there is no old slot,
                // and the new one keeps its own value.
                nextSlot.getSeekableProgress().seekTo(slot.getSeekableProgress().getProgress());
            }
            // The new slot becomes current before its URI is set, so facades queried by any
            // callback fired during setUri already forward to it.
            setCurrentSlot(PlayerSlotRouter.this, nextSlot);
            nextSlot.getProgressObservable().addProgressListener(getTransportControls(PlayerSlotRouter.this).getCompletionCallback());
            nextSlot.getObservable().addListener(getPlaybackState(PlayerSlotRouter.this).getFinishCallback());
            nextSlot.getSeekableProgress().addListener(getVolumeControls(PlayerSlotRouter.this).getVolumeCallback());
            nextSlot.getPositionTracker().addListener(getProgressControls(PlayerSlotRouter.this).getProgressCallback());
            nextSlot.getMediaSource().setUri(url);
            // Both the router's media source callbacks and its playback state listeners are told
            // of the switch.
            notifyCallbacks();
            PlayerSlotRouter.getPlaybackState(PlayerSlotRouter.this).notifyListeners();
        }

        @Override
        public void stop() {
            // Stops each slot but keeps currentSlot, so state queries still forward to the last
            // chosen slot.
            for (final AudioPlayer slot : (List<AudioPlayer>) getPlayerOneSlots(PlayerSlotRouter.this)) {
                slot.getMediaSource().stop();
            }
            notifyCallbacks();
        }

        public RouterPlayerControls() {
            super();
        }
    }

    private final class RouterTransportControls extends AbstractProgressObservable {

        /**
         * setUri adds this stored callback to the chosen slot's progress observable and removes it
         * from the old one. Each tick it relays becomes a progress notification from the router,
         * which DefaultPlayer's listener turns into prepare events.
         */
        public final ProgressTickListener getCompletionCallback() {
            return completionCallback;
        }

        private final ProgressTickListener completionCallback;

        @Override
        public void start2() {
            final AudioPlayer currentSlotValue = getCurrentSlot(PlayerSlotRouter.this);
            if (currentSlotValue != null) {
                final ProgressObservable tracker = currentSlotValue.getProgressObservable();
                if (tracker != null) {
                    tracker.start2();
                }
            }
        }

        @Override
        public boolean isRunning() {
            AudioPlayer currentSlotValue = getCurrentSlot(PlayerSlotRouter.this);
            if (currentSlotValue == null) {
                return false;
            }
            AudioPlayer currentSlot = getCurrentSlot(PlayerSlotRouter.this);
            Objects.requireNonNull(currentSlot);
            return currentSlot.getProgressObservable().isRunning();
        }

        @Override
        public void stop2() {
            final AudioPlayer currentSlotValue = getCurrentSlot(PlayerSlotRouter.this);
            if (currentSlotValue != null) {
                final ProgressObservable tracker = currentSlotValue.getProgressObservable();
                if (tracker != null) {
                    tracker.stop2();
                }
            }
        }

        private final ProgressTickListener createCallback() {
            return () -> {
                notifyProgress();
            };
        }

        public RouterTransportControls() {
            super();
            this.completionCallback = createCallback();
        }
    }

    private final class RouterPlaybackState extends AbstractObservable {

        @Override
        public boolean isActive() {
            AudioPlayer currentSlotValue = getCurrentSlot(PlayerSlotRouter.this);
            if (currentSlotValue == null) {
                return false;
            }
            AudioPlayer currentSlot = getCurrentSlot(PlayerSlotRouter.this);
            Objects.requireNonNull(currentSlot);
            return currentSlot.getObservable().isActive();
        }

        /**
         * finishCallback re-emits the chosen slot's observable events; DefaultPlayer turns those
         * into completion events.
         */
        public final ObservableListener getFinishCallback() {
            return finishCallback;
        }

        private final ObservableListener finishCallback;

        private final ObservableListener createCallback() {
            return () -> {
                notifyListeners();
            };
        }

        public RouterPlaybackState() {
            super();
            this.finishCallback = createCallback();
        }
    }

    private final class RouterProgressControls extends AbstractPositionTracker {

        /**
         * While no slot is chosen, duration and position read -1 and speed reads 0.
         */
        @Override
        public long getDuration() {
            AudioPlayer currentSlotValue = getCurrentSlot(PlayerSlotRouter.this);
            if (currentSlotValue == null) {
                return -1L;
            }
            return currentSlotValue.getPositionTracker().getDuration();
        }

        @Override
        public long getPosition() {
            final AudioPlayer slot = getCurrentSlot(PlayerSlotRouter.this);
            if (slot == null) {
                return -1L;
            }
            final long position = slot.getPositionTracker().getPosition();
            return position;
        }

        @Override
        public float getSpeed() {
            final AudioPlayer slot = getCurrentSlot(PlayerSlotRouter.this);
            if (slot == null) {
                return 0.0f;
            }
            return slot.getPositionTracker().getSpeed();
        }

        /**
         * After forwarding, listeners get a stopped notification, even when no slot is chosen.
         */
        @Override
        public void seekTo(long position) {
            final AudioPlayer currentSlotValue = getCurrentSlot(PlayerSlotRouter.this);
            if (currentSlotValue != null) {
                final PositionTracker tracker = currentSlotValue.getPositionTracker();
                if (tracker != null) {
                    tracker.seekTo(position);
                }
            }
            notifyStopped();
        }

        public final PlaybackListener getProgressCallback() {
            return progressCallback;
        }

        private final PlaybackListener progressCallback;

        /**
         * Static helpers let the anonymous listener below reach the notify methods of the
         * enclosing tracker.
         */
        public static final void triggerStart(RouterProgressControls routerProgressControls) {
            routerProgressControls.notifyStarted();
        }

        public static final void triggerEnd(RouterProgressControls routerProgressControls) {
            routerProgressControls.notifyStopped();
        }

        private final PlaybackListener createProgressCallback() {
            // Relays the chosen slot's start and stop events. DefaultPlayer advances its queue on
            // each relayed start.
            return new PlaybackListener() {

                @Override
                public void onStarted() {
                    super.onStarted();
                    RouterProgressControls.triggerStart(RouterProgressControls.this);
                }

                @Override
                public void onStopped() {
                    super.onStopped();
                    RouterProgressControls.triggerEnd(RouterProgressControls.this);
                }
            };
        }

        public RouterProgressControls() {
            super();
            this.progressCallback = createProgressCallback();
        }
    }

    private final class RouterVolumeControls extends AbstractSeekableProgress {

        /**
         * With no slot chosen the level reads 1.0 and seekTo returns false, so a value set before
         * the first setUri is not kept.
         */
        @Override
        public float getProgress() {
            final AudioPlayer slot = getCurrentSlot(PlayerSlotRouter.this);
            if (slot == null) {
                return 1.0f;
            }
            return slot.getSeekableProgress().getProgress();
        }

        @Override
        public boolean seekTo(float progress) {
            final AudioPlayer slot = getCurrentSlot(PlayerSlotRouter.this);
            if (slot == null) {
                return false;
            }
            return slot.getSeekableProgress().seekTo(progress);
        }

        public final ProgressUpdateListener getVolumeCallback() {
            return volumeCallback;
        }

        private final ProgressUpdateListener volumeCallback;

        /**
         * Relays the chosen slot's progress updates as this facade's own.
         */
        private final ProgressUpdateListener createCallback() {
            return () -> {
                notifyProgressUpdated();
            };
        }

        public RouterVolumeControls() {
            super();
            this.volumeCallback = createCallback();
        }
    }
}
