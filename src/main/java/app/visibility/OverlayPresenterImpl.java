/*
 * Mirrors a VisibilityController's flag onto a ControlsScreen and keeps the screen in step with
 * the current theme. start subscribes to visibility and theme changes and syncs the screen once,
 * and stop unsubscribes. Every sync passes the theme's seek bar color to setCount and the visible
 * flag to setEnabled. Becoming visible also hides progress and calls showDelayed with 2500.
 */
package app.visibility;

import theme.Theme;
import theme.ThemeManager;
import theme.ThemeManager.ThemeListener;
import app.visibility.VisibilityController.VisibilityListener;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayPresenterImpl implements OverlayPresenter {
    private final ControlsScreen screen;
    private final ThemeListener themeListener;
    private final ThemeManager themeManager;
    private final VisibilityController visibilityController;
    private final VisibilityListener visibilityListener;

    public OverlayPresenterImpl(ControlsScreen screen, VisibilityController mainActivityListLoaderManager, ThemeManager themeManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityListLoaderManager, "mainActivityListLoaderManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.visibilityController = mainActivityListLoaderManager;
        this.themeManager = themeManager;
        this.visibilityListener = createVisibilityListener();
        this.themeListener = createThemeListener();
    }

    private final VisibilityListener createVisibilityListener() {
        return new VisibilityListener() {
            @Override
            public void onVisibilityChanged() {
                OverlayPresenterImpl.this.refreshVisibility();
                // Only a change to visible hides progress and calls showDelayed(2500), while
                // becoming hidden just disables the screen. The sync in start skips this step, so
                // an overlay already visible at start gets no delayed show.
                if (OverlayPresenterImpl.this.visibilityController.isVisible()) {
                    OverlayPresenterImpl.this.screen.setProgressVisible(false);
                    OverlayPresenterImpl.this.screen.showDelayed(2500L);
                }
            }
        };
    }

    private final ThemeListener createThemeListener() {
        return new ThemeListener() {
            @Override
            public void onThemeChanged() {
                // A theme change only reapplies the color and leaves the enabled state as is.
                OverlayPresenterImpl.this.applyThemeColor();
            }
        };
    }

    private final void refreshVisibility() {
        // The color is reapplied on every visibility sync too, so the screen picks up a theme
        // change made while stopped, when the theme listener was not registered.
        applyThemeColor();
        boolean visible = this.visibilityController.isVisible();
        this.screen.setEnabled(visible);
    }

    private final void applyThemeColor() {
        Theme theme = this.themeManager.getTheme();
        this.screen.setCount(theme.getSeekBarColor());
    }

    @Override
    public void start() {
        this.visibilityController.addListener(this.visibilityListener);
        this.themeManager.addListener(this.themeListener);
        refreshVisibility();
    }

    @Override
    public void stop() {
        this.themeManager.removeListener(this.themeListener);
        this.visibilityController.removeListener(this.visibilityListener);
    }

    @Override
    public void dismiss() {
        // Hiding goes through the controller, so this presenter's own listener then disables the
        // screen; if the controller is already hidden, nothing is notified.
        this.visibilityController.setVisible(false);
    }
}
