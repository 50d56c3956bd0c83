/*
 * One no-argument getter per text, each returning a String: first the titles of the sections, then
 * the home list headers. Implementations decide where the strings come from.
 */
package app.main2;

/**
 * Titles of the main screen's sections.
 */
public interface MainActivityStringProvider {
    String getMoodTitle();

    String getSettingsTitle();

    String getDownloadTitle();

    String getMusicTitle();

    String getTopMusicsTitle();

    String getStyleTitle();

    String getFavoriteTitle();

    String getLocalMusicsTitle();

    String getFavoritesTitle();

    String getHistoryTitle();

    String getHotMusicsTitle();

    // Home list headers that have no section title of their own.
    String getHeaderNew();

    String getHeaderSearch();

    String getHeaderMusicUrls();
}
