/*
 * Passive view contract driven by MusicPresenter: the presenter computes every value and calls
 * these methods, and the view only renders them.
 */
package app.music2;

public interface MusicView {
    /**
     * Each flag is computed in the presenter's updateControls, where showDownload and showDelete
     * are never both true.
     */
    void setControls(
            boolean favored,
            boolean inPlaylist,
            boolean showDownload,
            boolean showDelete,
            boolean showSwapMode,
            boolean showTutorial
    );

    void showTutorial();

    void hideControls();

    void showMainView();

    void showUrl(String url);

    void setTitle(String label);

    void setArtist(String label);

    void setSubtitle(String label);

    void setSubtitleVisible(boolean visible);

    void setDownloaded(boolean downloaded);

    void setFavorite(boolean favorite);

    /**
     * Null clears the icon, which the presenter does when swap mode hides.
     */
    void setAccentIcon(Integer accentIcon);

    void setPlaying(boolean playing);

    void setProgressVisible(boolean visible);

    /**
     * The presenter always passes a max of 10000, with progress scaled to that range.
     */
    void setProgress(int progress, int max);

    void setThumbnailUrl(String url);

    void setPrimaryColor(int primaryColor);

    void setAccentColor(int accentColor);

    void setBackgroundColor(int backgroundColor);

    void setTextColor(int textColor);

    void setSwapModeVisible(boolean visible);

    void setElevation(float elevation);
}
