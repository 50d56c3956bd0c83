/*
 * Screen that FavoritesShuffleAction closes once its shuffle attempt ends.
 */
package app.playback;

public interface FavoritesScreen {
    void close();
}
