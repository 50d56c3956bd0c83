/*
 * Implements Player over one audio slot and a play queue, turning the slot's low-level events into
 * the player's three listener lists. Progress ticks from the slot fire prepare listeners, the
 * slot's observable fires completion listeners and queue changes fire playlist-change listeners. A
 * start reported by the slot's position tracker advances the queue. The volume in the playback
 * parameters is pushed to the slot's seekable progress whenever it changes, and again on each
 * playQueue.
 */
package app.audio3;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.audio.api.PlaybackParameters;
import app.audio.api.Playlist;
import app.audio.api.PositionTracker.PlaybackListener;
import app.audio.slot.AudioPlayer;
import app.audio.api.Playlist.QueueChangeListener;
import kotlin.collections.CollectionsKt;

public final class DefaultPlayer implements Player {

    public static final DefaultPlayQueue getQueueOf(DefaultPlayer defaultPlayer) {
        return defaultPlayer.queue;
    }

    public static final ArrayList getPlaylistChangeListeners(DefaultPlayer defaultPlayer) {
        return defaultPlayer.playlistChangeListeners;
    }

    public static final AudioPlayer getPlayerOneSlotOf(DefaultPlayer defaultPlayer) {
        return defaultPlayer.playerOneSlot;
    }

    private final DefaultPlayQueue queue;
    private final AudioPlayer playerOneSlot;
    private final PlaybackParameters parameters;
    private final ArrayList<Player.CompletionListener> completionListeners;
    private final ArrayList<Player.PrepareListener> prepareListeners;
    private final ArrayList<Player.PlaylistChangeListener> playlistChangeListeners;

    public DefaultPlayer(
            PlaybackParameters parameters,
            DefaultPlayQueue audioAudioPlayerQueue,
            AudioPlayer audioPlayerOneSlot
    ) {
        this.parameters = parameters;
        this.queue = audioAudioPlayerQueue;
        this.playerOneSlot = audioPlayerOneSlot;
        this.completionListeners = new ArrayList<>();
        this.prepareListeners = new ArrayList<>();
        this.playlistChangeListeners = new ArrayList<>();
        // Each time the slot's position tracker reports a start, the queue moves to its next item.
        audioPlayerOneSlot.getPositionTracker().addListener(new PlaybackListener() {
            @Override
            public void onStarted() {
                super.onStarted();
                getQueueOf(DefaultPlayer.this).next();
            }
        });
        audioPlayerOneSlot.getProgressObservable().addProgressListener(() -> {
            for (final PrepareListener listener : prepareListeners) {
                listener.onPrepared();
            }
        });
        audioPlayerOneSlot.getObservable().addListener(() -> {
            for (final CompletionListener listener : completionListeners) {
                listener.onCompleted();
            }
        });
        audioAudioPlayerQueue.addQueueListener(new QueueChangeListener() {
            @Override
            public void onQueueChanged() {
                for (final PlaylistChangeListener listener : (ArrayList<PlaylistChangeListener>) DefaultPlayer.getPlaylistChangeListeners(DefaultPlayer.this)) {
                    listener.onPlaylistChanged();
                }
            }
        });
        // When the stored volume changes, the new value goes to the slot's seekable progress. With
        // the router as the slot, it reaches the chosen slot, or returns false when no slot has
        // been chosen yet.
        parameters.addVolumeListener(new PlaybackParameters.VolumeListener() {
            @Override
            public void onVolumeChanged() {
                final float volume = DefaultPlayer.getParametersOf(DefaultPlayer.this).getVolume();
                DefaultPlayer.getPlayerOneSlotOf(DefaultPlayer.this).getSeekableProgress().seekTo(volume);
            }
        });
    }

    public static final PlaybackParameters getParametersOf(DefaultPlayer defaultPlayer) {
        return defaultPlayer.parameters;
    }

    @Override
    public void pause() {
        this.playerOneSlot.getProgressObservable().stop2();
    }

    @Override
    public boolean isPlaying() {
        return this.playerOneSlot.getProgressObservable().isRunning();
    }

    @Override
    public void playUrl(String url) {
        this.playQueue(CollectionsKt.listOf(url), 0);
    }

    @Override
    public boolean isReady() {
        return this.playerOneSlot.getObservable().isActive();
    }

    @Override
    public void resume() {
        this.playerOneSlot.getProgressObservable().start2();
    }

    @Override
    public long getPosition() {
        return this.playerOneSlot.getPositionTracker().getPosition();
    }

    @Override
    public long getDuration() {
        return this.playerOneSlot.getPositionTracker().getDuration();
    }

    @Override
    public float getVolume() {
        // The reported volume is read from the slot's position tracker speed, not from the stored
        // parameters.
        return this.playerOneSlot.getPositionTracker().getSpeed();
    }

    @Override
    public void seekTo(long progress) {
        this.playerOneSlot.getPositionTracker().seekTo(progress);
    }

    @Override
    public void removeCompletionListener(final CompletionListener listener) {
        this.completionListeners.remove(listener);
    }

    @Override
    public void removePrepareListener(PrepareListener listener) {
        this.prepareListeners.remove(listener);
    }

    @Override
    public void removePlaylistChangeListener(PlaylistChangeListener listener) {
        this.playlistChangeListeners.remove(listener);
    }

    @Override
    public PlaybackParameters getParameters() {
        return this.parameters;
    }

    @Override
    public void addCompletionListener(final CompletionListener listener) {
        // A listener already present (by equals) is ignored, so each listener is notified at most
        // once per event. The prepare and playlist adders below follow the same rule.
        if (this.completionListeners.contains(listener)) {
            return;
        }
        this.completionListeners.add(listener);
    }

    @Override
    public void playQueue(final List<String> urls, final int currentIndex) {
        // If no sound to play, stop the previous one and clear the queue
        if (urls.isEmpty() || currentIndex >= urls.size()) {
            // Example: urls [a, b] with currentIndex 2 lands here, and so does an empty list with
            // any index. Listeners still hear a playlist change.
            this.playerOneSlot.getMediaSource().stop();
            this.queue.clear();
            for (final PlaylistChangeListener listener : this.playlistChangeListeners) {
                listener.onPlaylistChanged();
            }
            return;
        }
        // The index is set before shuffling. The URI played is read from the queue after
        // shuffling, so it is whatever the queue then reports as current.
        this.queue.clear();
        this.queue.addUrls(urls);
        this.queue.setCurrentIndex(currentIndex);
        if (this.parameters.isShuffle()) {
            this.queue.shuffleQueue();
        }
        // requireNonNull throws NullPointerException if the queue reports no current item.
        this.playerOneSlot.getMediaSource().setUri(Objects.requireNonNull(queue.getCurrentItem()));
        // The parameter value is applied once setUri has chosen the slot, so the new source plays
        // with it.
        this.playerOneSlot.getSeekableProgress().seekTo(this.parameters.getVolume());
        for (final PlaylistChangeListener listener : this.playlistChangeListeners) {
            listener.onPlaylistChanged();
        }
    }

    @Override
    public void addPrepareListener(final PrepareListener listener) {
        if (this.prepareListeners.contains(listener)) {
            return;
        }
        this.prepareListeners.add(listener);
    }

    @Override
    public void addPlaylistChangeListener(final PlaylistChangeListener listener) {
        if (this.playlistChangeListeners.contains(listener)) {
            return;
        }
        this.playlistChangeListeners.add(listener);
    }

    @Override
    public boolean hasQueue() {
        // A queue counts as present when it holds at least one item, whatever the current index.
        return this.queue.getItemCount() > 0;
    }

    @Override
    public Playlist getQueue() {
        return this.queue;
    }

    @Override
    public void stop() {
        // Unlike the empty-input branch of playQueue, stop also resets the current index to -1.
        queue.clear();
        queue.setCurrentIndex(-1);
        playerOneSlot.getMediaSource().stop();
        for (final Player.PlaylistChangeListener listener : playlistChangeListeners) {
            listener.onPlaylistChanged();
        }
    }
}
