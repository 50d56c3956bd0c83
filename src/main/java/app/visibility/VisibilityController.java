/*
 * Holds one visible flag and notifies registered listeners when it changes.
 */
package app.visibility;

public interface VisibilityController {
    void addListener(VisibilityListener visibilityListener);

    boolean isVisible();

    void removeListener(VisibilityListener visibilityListener);

    void setVisible(boolean visible);

    interface VisibilityListener {
        void onVisibilityChanged();
    }
}
