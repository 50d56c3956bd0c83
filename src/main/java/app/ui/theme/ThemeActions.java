/*
 * Attach and detach callbacks that a theme view forwards to its presenter.
 */
package app.ui.theme;

public interface ThemeActions {
    void onDetached();
    void onAttached();
}
