/*
 * Presents the theme settings row from two sources: the current Theme supplies the colors, and the
 * app-level ThemeSelection supplies the title text. start subscribes to both managers and binds
 * everything once. After that, a theme change rebinds only the colors and a selection change
 * rebinds only the title. stop unsubscribes both, and a row click logs an analytics event and
 * dismisses the screen.
 */
package music.settings.theme;

import com.zalnelia.android.apps.music.R;

import theme.Theme;
import theme.ThemeManager;
import app.theme.ThemeSelection;

import kotlin.jvm.internal.Intrinsics;

import app.analytics2.AnalyticsEventManager;

import kotlin.NoWhenBranchMatchedException;

public final class ThemeSettingsPresenter implements ThemeSettingsContract {

    private final ThemeSettingsScreen screen;

    private final AnalyticsEventManager analyticsEventManager;

    private final ThemeManager themeManager;

    /**
     * Separate from themeManager: this one reports which theme option is chosen, not the resolved
     * colors.
     */
    private final app.theme.ThemeManager themeSelectionManager;

    private final ThemeManager.ThemeListener themeListener;

    /**
     * Both listeners are built once so stop can remove the exact instances start added.
     */
    private final app.theme.ThemeManager.ThemeListener selectionListener;

    public ThemeSettingsPresenter(
            final ThemeSettingsScreen screen,
            final AnalyticsEventManager analyticsEventManager,
            final ThemeManager themeManager,
            final app.theme.ThemeManager themeSelectionManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(analyticsEventManager, "analyticsEventManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(themeSelectionManager, "themeSelectionManager");

        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.themeManager = themeManager;
        this.themeSelectionManager = themeSelectionManager;
        themeListener = createThemeListener();
        selectionListener = createSelectionListener();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                ThemeSettingsPresenter.this.onThemeChanged();
            }
        };
    }

    private app.theme.ThemeManager.ThemeListener createSelectionListener() {
        return new app.theme.ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                onThemeSelectionChanged();
            }
        };
    }

    private void onThemeChanged() {
        bindColors();
    }

    private void onThemeSelectionChanged() {
        bindTitle();
    }

    private void bind() {
        bindTitle();
        bindColors();
    }

    private void bindTitle() {
        final ThemeSelection themeSelection = themeSelectionManager.getThemeSelection();
        int textRes;
        // Maps each of the seven selections to a string resource; for example, DARK_NEON picks
        // settings_theme_row_selection_view_title_dark_neon. A constant added without a case
        // reaches default and throws NoWhenBranchMatchedException, and a null selection throws at
        // the switch.
        switch (themeSelection) {
            case SYSTEM:
                textRes = R.string.settings_theme_row_view_title_system;
                break;
            case LIGHT:
                textRes = R.string.settings_theme_row_view_title_light;
                break;
            case DARK:
                textRes = R.string.settings_theme_row_view_title_dark;
                break;
            case DARK_NEON:
                textRes = R.string.settings_theme_row_selection_view_title_dark_neon;
                break;
            case LIGHT_RED:
                textRes = R.string.settings_theme_row_selection_view_title_light_red;
                break;
            case DARK_RED:
                textRes = R.string.settings_theme_row_selection_view_title_dark_red;
                break;
            case TRULY_DARK:
                textRes = R.string.settings_theme_row_selection_view_title_truly_dark;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        screen.setTitle(textRes);
    }

    private void bindColors() {
        final Theme theme = themeManager.getTheme();
        // Colors pass as ints: primary text color goes to setIconRes and seek bar color goes to
        // setSelectedOption.
        screen.setIconRes(theme.getPrimaryTextColor());
        screen.setBackgroundColor(theme.getBackgroundColor());
        screen.setSelectedOption(theme.getSeekBarColor());
    }

    @Override
    public void start() {
        // Subscribing before bind means a change that arrives mid-bind still rebinds the affected
        // part.
        themeManager.addListener(themeListener);
        themeSelectionManager.addListener(selectionListener);
        bind();
    }

    @Override
    public void stop() {
        // Unsubscribes in the reverse order of start; each removal passes the same instance that
        // was added.
        themeSelectionManager.removeListener(selectionListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onThemeRowClicked() {
        // A click does not change the theme here; it records the event and closes the screen.
        analyticsEventManager.settingsThemeChangeClicked();
        screen.dismiss();
    }
}
