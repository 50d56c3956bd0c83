/*
 * Coordinates playlist creation with the full-version state and theme. createPlaylist stores the
 * name and can optionally refresh the full-version state and log analytics. It then registers both
 * listeners and pushes the upgrade-prompt state and theme colors to the screen. When the
 * full-version manager later reports a change and says full version, the stored name is turned
 * into a playlist with a toast. onStart starts the purchase flow. onDestroy unregisters the same
 * listener instances that createPlaylist added, so createPlaylist should come before onDestroy.
 */
package playlistcreate;

import app.analytics2.AnalyticsEventManager;

import android.app.Activity;

import fullversion.FullVersionManager;

import kotlin.jvm.internal.Intrinsics;

import app.playlist3.PlaylistManager;

import theme.Theme;
import theme.ThemeManager;

import toast.Toaster;

public final class PlaylistCreatePresenterImpl implements PlaylistCreatePresenter {
    private final AnalyticsEventManager analyticsEventManager;
    /**
     * Built once per presenter in a field initializer, so the removeListener calls in onDestroy
     * pass the exact objects given to addListener. The listener reads presenter fields only when
     * it fires.
     */
    private final FullVersionManager.FullVersionListener fullVersionListener = createFullVersionListener();
    private final FullVersionManager fullVersionManager;
    private String playlistNameToCreate;
    private final PlaylistCreateScreen screen;
    private final PlaylistManager playlistManager;
    private final ThemeManager.ThemeListener themeListener = createThemeListener();
    private final ThemeManager themeManager;
    private final Toaster toastManager;

    public PlaylistCreatePresenterImpl(PlaylistCreateScreen screen, AnalyticsEventManager analyticsEventManager, PlaylistManager playlistManager, FullVersionManager fullVersionManager, ThemeManager themeManager, Toaster toastManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(analyticsEventManager, "analyticsEventManager");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(fullVersionManager, "fullVersionManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(toastManager, "toastManager");
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.playlistManager = playlistManager;
        this.fullVersionManager = fullVersionManager;
        this.themeManager = themeManager;
        this.toastManager = toastManager;
        // An empty string means no name to create, and createPlaylistIfNamed skips it.
        this.playlistNameToCreate = "";
    }

    private final void applyTheme() {
        Theme theme = this.themeManager.getTheme();
        // Icons and text share the primary text color, and the accent uses the theme's seek bar
        // color.
        this.screen.setIconColor(theme.getPrimaryTextColor());
        this.screen.setTextColor(theme.getPrimaryTextColor());
        this.screen.setAccentColor(theme.getSeekBarColor());
        this.screen.setBackgroundColor(theme.getBackgroundColor());
    }

    private final void refresh() {
        // The prompt check runs before the colors are applied. Both read current manager state, so
        // calling refresh again just reapplies them.
        showUpgradeIfNeeded();
        applyTheme();
    }

    private final void showUpgradeIfNeeded() {
        if (this.fullVersionManager.isFullVersion()) {
            this.screen.showUpgradePrompt();
        }
    }

    private final void createPlaylistIfNamed() {
        // With the empty default, nothing is created and no toast is shown. For example, the name
        // "Road" creates playlist "Road" and toasts "Playlist Road created".
        if (!Intrinsics.areEqual(this.playlistNameToCreate, "")) {
            this.playlistManager.createPlaylist(this.playlistNameToCreate, true);
            Toaster.ToasterDefaults.toast(this.toastManager, "Playlist " + this.playlistNameToCreate + " created", false, 2, null);
        }
    }

    private final FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                // Creation happens only if the manager reports full version at the time of the
                // change event. The prompt check below runs either way.
                if (PlaylistCreatePresenterImpl.this.fullVersionManager.isFullVersion()) {
                    PlaylistCreatePresenterImpl.this.createPlaylistIfNamed();
                }
                PlaylistCreatePresenterImpl.this.showUpgradeIfNeeded();
            }
        };
    }

    private final ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                PlaylistCreatePresenterImpl.this.applyTheme();
            }
        };
    }

    @Override
    public void createPlaylist(boolean withFullVersionCheck, String playlistNameToCreate) {
        Intrinsics.checkNotNullParameter(playlistNameToCreate, "playlistNameToCreate");
        this.playlistNameToCreate = playlistNameToCreate;
        // Only the checked path asks the manager to refresh and records the splash-displayed
        // event. Both paths then register listeners.
        if (withFullVersionCheck) {
            this.fullVersionManager.refresh();
            this.analyticsEventManager.storeSplashDisplayed();
        }
        // The name is stored before registration, so a full-version change fired during or after
        // registration sees the new name.
        this.fullVersionManager.addListener(this.fullVersionListener);
        this.themeManager.addListener(this.themeListener);
        refresh();
    }

    @Override
    public void onStart(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The buy click is recorded before the purchase starts.
        this.analyticsEventManager.storeSplashBuyClicked();
        // The splash's buy button: starts the full-version purchase from this activity.
        this.fullVersionManager.purchaseFullVersion(activity);
    }

    /**
     * The screen is gone: a later purchase no longer creates its playlist.
     */
    @Override
    public void onDestroy() {
        this.fullVersionManager.removeListener(this.fullVersionListener);
        this.themeManager.removeListener(this.themeListener);
    }
}
