/*
 * Keeps a screen's theme index in step with ThemeManager while the screen is started. onStart
 * subscribes and applies the current theme at once, onStop unsubscribes, and each theme change
 * sets the screen from the manager's background color.
 */
package ui.theme;

import kotlin.jvm.internal.Intrinsics;

import theme.Theme;
import theme.ThemeManager;

public final class ThemePresenter implements ScreenLifecycle {

    private final ThemeScreen screen;
    private final ThemeManager themeManager;
    private final ThemeManager.ThemeListener themeListener;

    public ThemePresenter(
            final ThemeScreen screen,
            final ThemeManager themeManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.themeManager = themeManager;

        // The listener is made once and kept, so onStop removes the same object that onStart
        // added; a fresh method reference could be a different object.
        this.themeListener = createThemeListener();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return this::applyTheme;
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        screen.setThemeIndex(theme.getBackgroundColor());
    }

    @Override
    public void onStart() {
        themeManager.addListener(themeListener);
        applyTheme();
    }

    @Override
    public void onStop() {
        themeManager.removeListener(themeListener);
    }
}
