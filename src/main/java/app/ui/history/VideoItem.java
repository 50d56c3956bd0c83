package app.ui.history;

/**
 * What the history card tells its presenter: its lifecycle and the taps on it.
 */
public interface VideoItem {

    void onStart();

    void onStop();

    void onHistoryClick();

    void onShowThumbnails();

    void onShowEmpty();

    void onClearHistory();

    void onHistoryActionClick();
}
