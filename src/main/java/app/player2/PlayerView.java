/*
 * Declares the screen operations the presenter calls to close the player and push text, progress,
 * flag and color state.
 */
package app.player2;

public interface PlayerView {

    void close();

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setThumbnailUrl(String thumbnailUrl);

    /**
     * The presenter always passes a max of 10000 with a scaled value.
     */
    void setProgress(int value, int max);

    void setFavorite(boolean isFavorite);

    void setDownloaded(boolean isDownloaded);

    void setDownloadEnabled(boolean isEnabled);

    void setActionStates(boolean favorite, boolean inPlaylist, boolean downloadEnabled, boolean deleteEnabled);

    void setPrimaryColor(int color);

    void setSecondaryColor(int color);

    void setTextColor(int color);
}
