/*
 * Lifecycle and user-action calls that a favorites list presenter accepts.
 */
package app.favorites.list;

public interface FavoritesLifecycle {

    void onStart();

    void onStop();

    void refreshItems();

    void showPlaceholder();

    void onItemMoved(int fromPosition, int toPosition);
}
