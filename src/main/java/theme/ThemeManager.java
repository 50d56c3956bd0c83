package theme;

/**
 * [ThemeManager] retrieves data of the current theme.
 */
public interface ThemeManager {

    /**
     * Adds a specific [ThemeManager.ThemeListener] to get updates.
     *
     * @param themeListener The listener to add, cannot be null.
     */
    void addListener(final ThemeListener themeListener);

    /**
     * Removes a specific [ThemeManager.ThemeListener].
     *
     * @param themeListener The previously added listener, cannot be null.
     */
    void removeListener(final ThemeListener themeListener);

    /**
     * Returns the current theme.
     *
     * @return The current theme of the app, cannot be null.
     */
    Theme getTheme();

    /**
     * Listener notified when the theme changes.
     */
    interface ThemeListener {

        /**
         * Called when the theme changes.
         */
        void onThemeChanged();
    }
}
