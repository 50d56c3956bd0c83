/*
 * Keeps a screen's window background and system bar styling in step with ThemeManager's current
 * theme. start registers a listener and applies the theme at once; until stop removes it, each
 * theme change reapplies it. Bar settings are gated by platform version, so older devices get only
 * the parts their version supports.
 */
package mainactivity;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static android.os.Build.VERSION_CODES.M;
import static android.os.Build.VERSION_CODES.O;

import theme.Theme;
import theme.ThemeManager;
import theme.ThemeManager.ThemeListener;

/**
 * Theme Presenter is the class responsible
 * for handling communication between View and ThemeManager.
 */
public final class ThemePresenter implements ThemeObserver {

    /**
     * Created once and reused, so removeListener receives the same instance addListener got.
     */
    private final ThemeListener listener;
    private final ThemeScreen screen;
    private final ThemeManager themeManager;

    public ThemePresenter(ThemeScreen screen, ThemeManager themeManager) {
        this.screen = screen;
        this.themeManager = themeManager;
        this.listener = createListener();
    }

    /* Presenter Listener */

    private ThemeListener createListener() {
        return new ThemeListener() {

            @Override
            public void onThemeChanged() {
                applyTheme(themeManager.getTheme());
            }
        };
    }

    /**
     * Every color is the theme's background color: the window always, the status bar from
     * Lollipop, status icons from M, and navigation bar color and icons from O. isDark is passed
     * unchanged to both icon setters.
     */
    private void applyTheme(Theme theme) {
        screen.setWindowBackgroundColor(theme.getBackgroundColor());

        if (SDK_INT >= LOLLIPOP) {
            screen.setStatusBarColor(theme.getBackgroundColor());
        }

        if (SDK_INT >= M) {
            screen.setStatusBarIconsLight(theme.isDark());
        }

        if (SDK_INT >= O) {
            screen.setNavigationBarColor(theme.getBackgroundColor());
        }

        if (SDK_INT >= O) {
            screen.setNavigationBarIconsLight(theme.isDark());
        }
    }

    /* ThemeObserver Interface */

    @Override
    public void start() {
        // Registers, then applies the current theme at once rather than waiting for a change.
        themeManager.addListener(listener);
        applyTheme(themeManager.getTheme());
    }

    @Override
    public void stop() {
        themeManager.removeListener(listener);
        // Applies once more after unregistering, so the screen keeps the theme that is current at
        // stop, though later changes no longer reach it.
        applyTheme(themeManager.getTheme());
    }

}
