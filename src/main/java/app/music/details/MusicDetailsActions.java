/*
 * User actions and lifecycle calls for the music details screen; start and stop bracket the period
 * in which the implementation listens for changes.
 */
package app.music.details;

public interface MusicDetailsActions {

    public abstract void start();

    public abstract void stop();

    public abstract void onPlayClicked();

    public abstract void onDownloadClicked();

    public abstract void onBackClicked();

    public abstract void setMusicUrl(String musicUrl);

    public abstract void setFavorite(boolean flag);

    public abstract void onFavoriteClicked();

}
