/*
 * Contract for a visible-or-hidden flag whose listeners hear of each change made through show or
 * hide.
 */
package favorite;

public interface FavoriteVisibility {
    boolean isVisible();

    void show();

    void hide();

    void addListener(FavoriteVisibility.VisibilityListener listener);

    void removeListener(FavoriteVisibility.VisibilityListener listener);

    public interface VisibilityListener {
        void onVisibilityChanged();
    }
}
