/*
 * Keeps a premium card styled from the current theme and routes the card's click to the
 * full-version screen. onAttached registers a theme listener, asks FullVersionManager to refresh,
 * and then draws the card. Every later theme change redraws it, and onDetached removes the
 * listener. The drawn values come only from the theme, never from the purchase state.
 */
package app.ui.premium;

import kotlin.jvm.internal.Intrinsics;

import fullversion.FullVersionManager;

import app.main2.PlaylistsView;

import theme.Theme;
import theme.ThemeManager;

public final class PremiumPresenter implements PremiumActions {

    private final PremiumScreen screen;
    private final PlaylistsView mainActivityManager;
    private final FullVersionManager fullVersionManager;
    private final ThemeManager themeManager;

    private final ThemeManager.ThemeListener themeListener;

    public PremiumPresenter(
            PremiumScreen screen,
            PlaylistsView mainActivityManager,
            FullVersionManager fullVersionManager,
            ThemeManager themeManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(fullVersionManager, "fullVersionManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.fullVersionManager = fullVersionManager;
        this.themeManager = themeManager;

        // The listener stored here is a theme listener: any theme change redraws the card.
        this.themeListener = createPurchaseListener();
    }

    private ThemeManager.ThemeListener createPurchaseListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                PremiumPresenter.this.onPurchased();
            }
        };
    }

    private void onPurchased() {
        updateView();
    }

    private void loadPurchase() {
        updateView();
    }

    /**
     * The theme's primary text color goes to both the description and the icon, and its seek bar
     * color goes to the title; all three are read fresh from the manager each time.
     */
    private void updateView() {
        Theme theme = themeManager.getTheme();
        screen.setDescription(theme.getPrimaryTextColor());
        screen.setIconRes(theme.getPrimaryTextColor());
        screen.setTitle(theme.getSeekBarColor());
    }

    @Override
    public void onAttached() {
        themeManager.addListener(themeListener);
        // The result of the refresh is not read here; drawing continues straight after the call.
        fullVersionManager.refresh();
        loadPurchase();
    }

    @Override
    public void onPremiumClicked() {
        mainActivityManager.showFullVersion();
    }

    @Override
    public void onDetached() {
        themeManager.removeListener(themeListener);
    }
}
