/*
 * Keeps a ThemeScreen showing the current theme's icon and title. onStart registers a change
 * listener and paints the current theme, each change repaints it, and onStop removes the listener.
 * onBack closes the screen, and openScreen asks NavigationActions for the main screen.
 */
package app.theme2;

import app.navigation.NavigationActions;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePresenterImpl implements ThemePresenter {
    private final ThemeScreen screen;
    private final NavigationActions screenManager;
    private final ThemeManager themeManager;
    private final ThemeManager.ThemeListener themeListener;

    public ThemePresenterImpl(ThemeScreen screen,
                              NavigationActions screenManager,
                              ThemeManager themeManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(screenManager, "screenManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.screenManager = screenManager;
        this.themeManager = themeManager;
        this.themeListener = createThemeListener();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                ThemePresenterImpl.this.refreshTheme();
            }
        };
    }

    /**
     * Start-up and change events both go through refreshTheme, so they set the same two values.
     */
    private void applyTheme() {
        refreshTheme();
    }

    private void refreshTheme() {
        Theme theme = themeManager.getTheme();
        screen.setIcon(theme.getIcon());
        screen.setTitle(theme.getTitle());
    }

    @Override
    public void onStart() {
        // Registering before the first paint means a change that lands right after it still
        // repaints the screen.
        themeManager.addListener(themeListener);
        applyTheme();
    }

    @Override
    public void onStop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onBack() {
        screen.close();
    }

    @Override
    public void openScreen() {
        screenManager.openMain();
    }
}
