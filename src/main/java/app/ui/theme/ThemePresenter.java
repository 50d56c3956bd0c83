/*
 * Mirrors the current theme onto a theme screen. Attaching registers a theme listener and draws
 * once, each theme change redraws, and detaching removes the listener. Attach and detach must
 * therefore be paired, or a listener is left registered.
 */
package app.ui.theme;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePresenter implements ThemeActions {

    private final ThemeScreen screen;
    private final ThemeManager themeManager;
    /**
     * Kept in a field so that onDetached removes the same instance that onAttached added.
     */
    private final ThemeManager.ThemeListener themeListener;

    public ThemePresenter(
            ThemeScreen screen,
            ThemeManager themeManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.themeManager = themeManager;

        themeListener = createThemeListener();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                ThemePresenter.this.onThemeUpdated();
            }
        };
    }

    private void loadTheme() {
        applyTheme();
    }

    private void applyTheme() {
        Theme theme = themeManager.getTheme();
        // The primary text color feeds the thumbnail style and the seek bar color feeds the theme
        // color; both are read fresh from the manager on every redraw.
        screen.setThumbnailStyle(theme.getPrimaryTextColor());
        screen.setThemeColor(theme.getSeekBarColor());
    }

    private void onThemeUpdated() {
        applyTheme();
    }

    @Override
    public void onAttached() {
        themeManager.addListener(themeListener);
        loadTheme();
    }

    @Override
    public void onDetached() {
        themeManager.removeListener(themeListener);
    }
}
