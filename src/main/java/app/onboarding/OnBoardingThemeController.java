/*
 * Drives the theme page of onboarding: it paints the screen from the current theme.ThemeManager
 * theme and offers a switch to the opposite theme. start registers a theme listener and paints
 * once, each theme change repaints through the same two steps, and stop unregisters the listener.
 * The select methods only write a ThemeSelection to app.theme.ThemeManager and never touch the
 * screen. The page therefore changes only when theme.ThemeManager reports a change.
 */
package app.onboarding;

import com.zalnelia.android.apps.music.R;

import app.context2.ColorManager;
import app.theme.ThemeSelection;

import theme.Theme;
import theme.ThemeManager;

public final class OnBoardingThemeController implements ThemeOnBoardingPresenter {

    private final OnBoardingThemeScreen screen;
    private final ColorManager colorManager;
    private final ThemeManager themeManager;
    /**
     * Distinct from themeManager: this one only receives selections, while themeManager is read
     * and listened to.
     */
    private final app.theme.ThemeManager themeSelectionManager;

    private final ThemeManager.ThemeListener themeListener;

    public OnBoardingThemeController(
        OnBoardingThemeScreen screen,
        ColorManager colorManager,
        ThemeManager themeManager,
        app.theme.ThemeManager themeSelectionManager
    ) {
        this.screen = screen;
        this.colorManager = colorManager;
        this.themeManager = themeManager;
        this.themeSelectionManager = themeSelectionManager;

        themeListener = createThemeListener();
    }

    @Override
    public void start() {
        themeManager.addListener(themeListener);

        showThemeState(themeManager.getTheme());
        showTryThemeText();
    }

    @Override
    public void stop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void selectDarkTheme() {
        themeSelectionManager.setThemeSelection(ThemeSelection.DARK);
    }

    @Override
    public void selectLightTheme() {
        themeSelectionManager.setThemeSelection(ThemeSelection.LIGHT);
    }

    /**
     * Offers the opposite of the current theme: a dark theme yields the try-light string, and any
     * other theme yields the try-dark string.
     */
    private void showTryThemeText() {
        final int tryThemeStringRes;
        if (themeManager.getTheme().isDark()) {
            tryThemeStringRes = R.string.on_boarding_view_try_light_theme;
        } else {
            tryThemeStringRes = R.string.on_boarding_view_try_dark_theme;
        }
        screen.setTryThemeText(tryThemeStringRes);
    }

    /**
     * Title and subtitle receive the theme's primary and secondary text colors. The bottom
     * container color is a resource picked by isDark and passed through colorManager.transform
     * before it reaches the screen.
     */
    private void showThemeState(Theme theme) {
        screen.setTitleRes(theme.getPrimaryTextColor());
        screen.setSubtitleRes(theme.getSecondaryTextColor());
        screen.setIllustrationRes(theme.getIcon());

        final int container;
        if (theme.isDark()) {
            container = R.color.view_on_boarding_page_1_bottom_container_dark;
        } else {
            container = R.color.view_on_boarding_page_1_bottom_container_light;
        }
        screen.setBottomContainerColor(colorManager.transform(container));
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {

            @Override
            public void onThemeChanged() {
                showThemeState(themeManager.getTheme());
                showTryThemeText();
            }
        };
    }
}
