/*
 * Pushes the current theme's night mode, text size and colors to a ThemeScreen, and handles a tap
 * on the home section. The presenter listens to ThemeManager only between onResume and onPause.
 * onResume registers the listener and refreshes the screen at once, and onPause unregisters it.
 * Any theme change then calls updateScreen, which reads the whole theme again rather than a delta.
 */
package app.home3;

import androidx.appcompat.app.AppCompatDelegate;

import app.analytics2.AnalyticsEventManager;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

import player.PlayerState;

public final class HomePresenter implements HomeCallbacks {
    private final AnalyticsEventManager analyticsEventManager;
    private final PlayerState tutorialManager;
    private final SectionNavigator sectionManager;
    private final ThemeScreen screen;
    private final ThemeManager themeManager;
    /**
     * Built once in the constructor, so removeListener receives the same object that addListener
     * registered.
     */
    private final ThemeManager.ThemeListener themeListener;

    public HomePresenter(ThemeScreen screen, AnalyticsEventManager analyticsEventManager, SectionNavigator mainActivitySectionManager, ThemeManager themeManager, PlayerState tutorialManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(analyticsEventManager, "analyticsEventManager");
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(tutorialManager, "tutorialManager");

        this.analyticsEventManager = analyticsEventManager;
        this.tutorialManager = tutorialManager;
        this.sectionManager = mainActivitySectionManager;
        this.themeManager = themeManager;
        this.screen = screen;
        this.themeListener = createThemeListener();
    }

    @Override
    public void onResume() {
        themeManager.addListener(themeListener);
        // Refreshes immediately, because theme changes made while paused were not heard by the
        // listener.
        refreshScreen();
    }

    @Override
    public void onPause() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onHomeSelected() {
        // Logs the click first, then stops tutorialManager, then switches the section to HOME.
        analyticsEventManager.musicSectionClicked();
        this.tutorialManager.stop();
        this.sectionManager.setSection(MainActivitySection.HOME);
    }

    private void refreshScreen() {
        this.updateScreen();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                HomePresenter.this.updateScreen();
            }
        };
    }

    private void updateScreen() {
        Theme theme = this.themeManager.getTheme();
        // Dark themes map to MODE_NIGHT_YES and all others to MODE_NIGHT_NO.
        this.screen.setThemeMode(theme.isDark() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        this.screen.setTextSize(theme.getTextSize());
        // The theme's seek bar color serves as the accent color, and its card background serves as
        // the primary color.
        this.screen.setAccentColor(theme.getSeekBarColor());
        this.screen.setPrimaryColor(theme.getCardBackgroundColor());
    }
}
