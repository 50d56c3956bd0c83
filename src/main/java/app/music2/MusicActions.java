/*
 * Every method returns nothing except onLongClick, whose result the row passes back to Android to
 * say whether the long press was consumed.
 */
package app.music2;

import java.util.List;

/**
 * What a music row (MusicRowView) asks of its presenter: lifecycle, the clicks on its controls, and
 * the playlist position it shows.
 */
public interface MusicActions {

    void onStart();

    void onStop();

    void onPlayClick();

    /**
     * The row calls it after every control action, when the more button closes open controls, and
     * before onStop on detach.
     */
    void onPause();

    void updateControls();

    void onDeleteClick();

    void onDownloadClick();

    void onQueueClick();

    void onTutorialSkip();

    void onAddToPlaylistClick();

    void onFavoriteToggle(boolean favored);

    void onRemoveFromPlaylistClick();

    void onShowDetails();

    boolean onLongClick();

    void onDragIconReady();

    void setDragIconListener(MusicRowView.DragIconListener dragIconListener);

    void onSwapModeClick();

    void setPlaylist(List<String> urls, int index);
}
