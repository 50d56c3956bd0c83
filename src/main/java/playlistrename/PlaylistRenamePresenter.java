/*
 * onCreate receives whether this is a fresh start, plus the playlist UUID; the other calls are
 * clicks and teardown.
 */
package playlistrename;

/**
 * Entry points the rename screen calls; the presenter decides when the screen closes.
 */
public interface PlaylistRenamePresenter {
    void onCreate(boolean firstStart, String playlistUuid);

    void onDestroy();

    void onDimClicked();

    void onCancelClicked();

    void onOkClicked();
}
