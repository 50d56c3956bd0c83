/*
 * Contract that FavoritesShuffleAction implements to start shuffled playback of favourites.
 */
package app.playback;

public interface FavoritesShuffle {
    void playShuffled();
}
