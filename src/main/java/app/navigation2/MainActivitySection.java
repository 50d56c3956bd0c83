/*
 * Lists the sections the main screen can switch between; HOME is where the navigator starts.
 */
package app.navigation2;

public enum MainActivitySection {
    HOME,
    HOME_CHANNEL,
    DOWNLOAD,
    FAVORITE,
    HISTORY,
    MOOD,
    PLAYLIST,
    PLAYLISTS,
    SEARCH,
    SEARCH_PLAYLIST,
    SEARCH_CHANNEL,
    SETTINGS,
    STYLE,
}
