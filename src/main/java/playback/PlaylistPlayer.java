package playback;

/**
 * Acts as the facade to the [Player] for playlist operations.
 */
public interface PlaylistPlayer {

    /**
     * Adds a specific [PlayerListener] to get updates.
     *
     * @param listener The listener to add, cannot be null.
     */
    void addListener(PlayerListener listener);
    
    /**
     * Removes a specific [PlayerListener].
     *
     * @param listener The previously added listener, cannot be null.
     */
    void removeListener(PlayerListener listener);
    
    /**
     * Returns true if the specific playlistId is the one currently playing, false otherwise.
     * This means the data of the playlistId in the repository and the current player queue has
     * the exact same songs and has the exact same playing state.
     *
     * @param playlistId The id of the playlist to check.
     * @return true if the playlistId is the one currently playing, false otherwise.
     */
    boolean isPlaylistCurrent(final String playlistId);
    
    /**
     * Tries to play the playlistId.
     * If the playlistId is already playing, pauses it.
     * If the queue is shuffled/unshuffled, shuffles/unshuffles the current playing playlistId accordingly.
     *
     * @param playlistId The id of the playlist to play, this id must exist in the repository.
     * @return The new playback state to display playlistId change correctly.
     */
    PlaylistState play(final String playlistId);
    
    /**
     * Listener notified when the playback changes.
     */
    interface PlayerListener {
        
        /**
         * Called from the audio player's prepare callback and carries no data, so listeners
         * re-read playback state themselves, for example through isPlaylistCurrent.
         */
        void onPlaybackChanged();
    }
    
    /**
     * Describes the state after playing the playlistId with [PlaylistPlayer.play].
     */
    enum PlaylistState {
        /**
         * Success! The playlistId is currently playing.
         */
        PLAY_SUCCEEDED,
        
        /**
         * Since the playlistId was already current, pause the current playlistId instead of replay it.
         */
        PAUSE_INSTEAD,
        
        /**
         * The playlistId to play was empty.
         */
        PLAYLIST_EMPTY,
    }
}
