/*
 * Declares only the interface. onStart and onStop frame the period when the presenter is active;
 * the other methods are user actions or values pushed from the view.
 */
package app.player2;

/**
 * What the player screen (PlayerView) asks of its presenter: lifecycle, the music URL it shows, and
 * the clicks on its controls.
 */
public interface PlayerContract {

    void onStart();

    void onStop();

    void onPlayClick();

    void onCloseClick();

    void refreshActions();

    void onDeleteClick();

    void onDownloadClick();

    void onAddToPlaylistClick();

    void setMusicUrl(String musicUrl);

    void onOpenDetails();

    void onFavoriteToggle(boolean isFavorite);

    void onChannelClick();

    void onVideoClick();
}
