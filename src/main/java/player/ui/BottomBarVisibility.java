/*
 * Contract for a visibility flag that can be read, flipped or set, with listeners told of changes.
 */
package player.ui;

public interface BottomBarVisibility {
    interface VisibilityListener {
        void onVisibilityChanged();
    }

    boolean isVisible();
    void toggle();
    void setVisible(boolean visible);
    void addListener(VisibilityListener visibilityListener);
    void removeListener(VisibilityListener visibilityListener);
}
