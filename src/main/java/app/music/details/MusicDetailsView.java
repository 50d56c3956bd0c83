/*
 * Display operations the details presenter calls: colours, download progress and title, and
 * visibility of the favourite and add controls.
 */
package app.music.details;

/**
 * Music details screen.
 */
public interface MusicDetailsView {

    public abstract void setSecondaryColor(int secondaryColor);

    /**
     * Receives downloaded bytes divided by total bytes, computed only when the total is non-zero.
     */
    public abstract void setDownloadProgress(float progress);

    public abstract void clearView();

    public abstract void setTitle(String title);

    public abstract void setDownloaded(boolean downloaded);

    public abstract void setAddVisible(boolean visible);

    public abstract void setBackgroundColor(int backgroundColor);

    public abstract void setFavoriteColor(int favoriteColor);

    public abstract void setFavoriteVisible(boolean visible);

    public abstract void setFavoriteFilled(boolean filled);

    public abstract void setPrimaryColor(int primaryColor);

}
