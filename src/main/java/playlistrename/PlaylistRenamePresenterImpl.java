/*
 * onCreate keeps the UUID, subscribes to theme changes and paints. It then loads the playlist to
 * fill the title and, on a fresh start only, the input; a missing playlist closes the screen at
 * once. onOkClicked trims the typed text and rejects a blank result with a toast. Otherwise it
 * renames the playlist if it still exists, then quits. onDestroy removes the theme listener added
 * in onCreate, so the two are paired.
 */
package playlistrename;

import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

import kotlin.jvm.internal.Intrinsics;

import theme.Theme;
import theme.ThemeManager;

import toast.Toaster;

/**
 * Prefills the current name of one playlist, renames it on ok and follows theme changes while the
 * screen is open.
 */
public final class PlaylistRenamePresenterImpl implements PlaylistRenamePresenter {
    private final PlaylistRenameView screen;
    private final PlaylistManager playlistManager;
    private final ThemeManager themeManager;
    private final Toaster toastManager;
    /**
     * One instance is kept for the presenter's life, so the object removed in onDestroy is the
     * same one that onCreate added.
     */
    private final ThemeManager.ThemeListener themeListener = createThemeListener();
    /**
     * Empty until onCreate; ok does nothing before that.
     */
    private String playlistUuid = "";

    public PlaylistRenamePresenterImpl(PlaylistRenameView screen, PlaylistManager playlistManager, ThemeManager themeManager, Toaster toastManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(toastManager, "toastManager");
        this.screen = screen;
        this.playlistManager = playlistManager;
        this.themeManager = themeManager;
        this.toastManager = toastManager;
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                PlaylistRenamePresenterImpl.this.applyTheme();
            }
        };
    }

    private void applyTheme() {
        final Theme theme = this.themeManager.getTheme();
        this.screen.setCardBackgroundColor(theme.getCardBackgroundColor());
        this.screen.setTextPrimaryColor(theme.getPrimaryTextColor());
        // The input text shares the primary colour, and the hint uses the secondary one.
        this.screen.setInputTextColor(theme.getPrimaryTextColor());
        this.screen.setTextHintColor(theme.getSecondaryTextColor());
    }

    @Override
    public void onCreate(boolean firstStart, String playlistUuid) {
        Intrinsics.checkNotNullParameter(playlistUuid, "playlistUuid");
        this.playlistUuid = playlistUuid;
        // The listener is registered even on the path that quits below, which keeps the removal in
        // onDestroy matched with an earlier add.
        this.themeManager.addListener(this.themeListener);
        applyTheme();
        final Playlist playlist = this.playlistManager.getPlaylist(playlistUuid);
        // The playlist may have been deleted meanwhile; there is nothing left to rename.
        if (playlist == null) {
            this.screen.quit();
            return;
        }
        this.screen.setTitleText(playlist.getName());
        // After a recreation the edit text keeps what the user typed, so it is only prefilled on
        // a fresh start.
        if (firstStart) {
            this.screen.setInputText(playlist.getName());
            this.screen.requestInputFocus();
        }
    }

    @Override
    public void onDestroy() {
        this.themeManager.removeListener(this.themeListener);
    }

    @Override
    public void onDimClicked() {
        this.screen.quit();
    }

    @Override
    public void onCancelClicked() {
        this.screen.quit();
    }

    @Override
    public void onOkClicked() {
        // For example, "  Mix  " becomes "Mix", while "   " trims to empty and is refused below.
        final String name = this.screen.getInputText().trim();
        // A blank name is refused and the screen stays open for another try.
        if (name.isEmpty()) {
            Toaster.ToasterDefaults.toast(this.toastManager, "Enter a playlist name", false, 2, null);
            return;
        }
        // The playlist is looked up again because it may have been deleted while the screen was
        // open. In that case there is no rename and no toast, but the screen still closes.
        if (this.playlistManager.getPlaylist(this.playlistUuid) != null) {
            this.playlistManager.renamePlaylist(this.playlistUuid, name);
            Toaster.ToasterDefaults.toast(this.toastManager, "Playlist renamed to " + name, false, 2, null);
        }
        this.screen.quit();
    }
}
