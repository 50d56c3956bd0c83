/*
 * Keeps a list screen's colors in step with the current theme and passes storage permission
 * requests to the permission manager. onStart subscribes to theme changes and paints the current
 * colors. onStop unsubscribes, so repainting happens only between the two calls. Each theme change
 * repaints the primary, accent and surface colors.
 */
package app.ui.list;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

import permission.PermissionManager;

public final class ThemePresenter implements ThemeCallbacks {

    private final ThemeScreen screen;
    private final PermissionManager permissionManager;
    private final ThemeManager themeManager;

    /**
     * A single instance is kept so that onStop removes exactly the listener that onStart added.
     */
    private final ThemeManager.ThemeListener themeListener;

    public ThemePresenter(
        ThemeScreen screen,
        PermissionManager permissionExternalStorageManager,
        ThemeManager themeManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(
            permissionExternalStorageManager,
            "permissionExternalStorageManager"
        );
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");

        this.screen = screen;
        this.permissionManager = permissionExternalStorageManager;
        this.themeManager = themeManager;

        this.themeListener = createThemeListener();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                notifyThemeChanged(ThemePresenter.this);
            }
        };
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();

        // Primary comes from the text color, accent from the seek bar color, and surface from the
        // card background.
        screen.setPrimaryColor(theme.getPrimaryTextColor());
        screen.setAccentColor(theme.getSeekBarColor());
        screen.setSurfaceColor(theme.getCardBackgroundColor());
    }

    private void refresh() {
        applyTheme();
    }

    @Override
    public void onStart() {
        // Registers first, then paints the current theme once so the screen is colored without
        // waiting for a change.
        themeManager.addListener(themeListener);

        refresh();
    }

    @Override
    public void onStop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void requestStoragePermission() {
        permissionManager.requestPermission();
    }

    /**
     * Static entry point called by the theme listener; it repaints the colors.
     */
    public static void notifyThemeChanged(ThemePresenter themePresenter) {
        themePresenter.applyTheme();
    }
}
