/*
 * Drives playlist playback on top of a Player and a PlaylistManager. play first asks
 * isPlaylistCurrent, which compares the playlist's songs with the player's queue as sets and also
 * requires the player to be playing. A match pauses playback. Otherwise the playlist is queued
 * from index 0, shuffled when the player's shuffle parameter is on. Player prepare events are
 * passed on to the registered listeners.
 */
package playback;

import app.audio3.Player;
import app.playlist3.PlaylistManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class PlaybackControllerImpl implements PlaylistPlayer {

    public static final SetComparator comparator = new SetComparator();

    private final Player audioPlayer;
    private final PlaylistManager playlistManager;

    /**
     * addListener keeps this list free of duplicates, and listeners are notified in the order they
     * registered. A listener must not add or remove listeners inside onPlaybackChanged, because
     * the for-each iterator would then throw ConcurrentModificationException.
     */
    private final ArrayList<PlayerListener> listeners;

    public PlaybackControllerImpl(
            final Player audioPlayer,
            final PlaylistManager playlistManager
    ) {
        this.audioPlayer = audioPlayer;
        this.playlistManager = playlistManager;
        this.listeners = new ArrayList<>();
        this.audioPlayer.addPrepareListener(createPlayerListener());
    }

    private Player.PrepareListener createPlayerListener() {
        return new Player.PrepareListener() {
            @Override
            public void onPrepared() {
                for (final PlayerListener listener : PlaybackControllerImpl.this.listeners) {
                    listener.onPlaybackChanged();
                }
            }
        };
    }

    @Override
    public void addListener(final PlayerListener listener) {
        // The check uses equals, so adding the same listener twice registers it only once.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(final PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isPlaylistCurrent(final String playlistId) {
        // Guards the getPlaylist call below: an unknown id returns false.
        if (!playlistManager.containsPlaylist(playlistId)) {
            return false;
        }
        final List<String> playlistMusicIds = playlistManager.getPlaylist(playlistId).getMusicUrls();
        final List<String> currentMusicIds = audioPlayer.getQueue().getItems();

        // Order and duplicates are ignored. A playlist [a, b, a] and a shuffled queue [b, a] both
        // become {a, b}, so they match.
        if (!comparator.equalSets(CollectionsKt.toSet(playlistMusicIds), CollectionsKt.toSet(currentMusicIds))) {
            return false;
        }
        // A matching but paused queue returns false, so play restarts it from index 0 instead of
        // resuming it.
        return audioPlayer.isPlaying();
    }

    @Override
    public PlaylistState play(final String playlistId) {
        if (isPlaylistCurrent(playlistId)) {
            audioPlayer.pause();
            return PlaylistState.PAUSE_INSTEAD;
        }
        // There is no containsPlaylist check on this path, so the id must exist, as the interface
        // requires.
        final List<String> playlistMusicIds = playlistManager.getPlaylist(playlistId).getMusicUrls();
        if (playlistMusicIds.isEmpty()) {
            return PlaylistState.PLAYLIST_EMPTY;
        }
        // Mask 2: the second argument falls back to its default value.
        Player.PlayerDefaults.playQueue(audioPlayer, audioPlayer.getParameters().isShuffle() ? CollectionsKt.shuffled(playlistMusicIds) : playlistMusicIds, 0, 2, null);
        return PlaylistState.PLAY_SUCCEEDED;
    }

    /**
     * Compares 2 sets.
     * Set A is equals to Set B if both sets have the same keys, regardless of the order.
     */
    public static final class SetComparator {

        private SetComparator() {
        }

        /**
         * Sizes are compared first. Both sets are then sorted in natural order and compared pair
         * by pair. For example, {b, a} and {a, c} sort to [a, b] and [a, c] and differ at index 1.
         */
        private boolean equalSets(final Set<String> setA, final Set<String> setB) {
            if (setA.size() != setB.size()) {
                return false;
            }

            final List<String> listA = CollectionsKt.sorted(setA);
            final List<String> listB = CollectionsKt.sorted(setB);

            final int size = listA.size();
            for (int i = 0; i < size; i++) {
                if (!Objects.equals(listA.get(i), listB.get(i))) {
                    return false;
                }
            }
            return true;
        }
    }
}
