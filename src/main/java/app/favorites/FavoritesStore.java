/*
 * Gets and sets a single favorite playlist, held by its UUID.
 */
package app.favorites;

public interface FavoritesStore {
    String getFavorite();

    void setFavorite(String playlistUuid);
}
