/*
 * Presents one mood card. setMood stores the mood and shows its name and icon, and while started
 * the title color follows the theme's primary text color. onStart registers the theme listener and
 * redraws everything, and onStop unregisters it. onSave logs the card click and asks the playlists
 * view to show the mood's type, name and music URLs.
 */
package app.mood.select;

import androidx.annotation.NonNull;

import theme.Theme;
import theme.ThemeManager;

import mood.MoodItem;

import app.analytics2.AnalyticsEventManager;
import app.main2.PlaylistsView;

public final class MoodPresenterImpl implements MoodPresenter {

    private final MoodScreen screen;
    private final AnalyticsEventManager analyticsEventManager;
    private final PlaylistsView mainActivityManager;
    private final ThemeManager themeManager;
    private final ThemeManager.ThemeListener themeListener = createThemeListener();
    /**
     * Null until setMood is called; applyMood draws nothing while it is null.
     */
    private MoodItem currentMood;

    public MoodPresenterImpl(@NonNull final MoodScreen screen,
                             @NonNull final AnalyticsEventManager analyticsEventManager,
                             @NonNull final PlaylistsView mainActivityManager,
                             @NonNull final ThemeManager themeManager) {

        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.mainActivityManager = mainActivityManager;
        this.themeManager = themeManager;
    }

    @NonNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                // A theme change reapplies only the color, not the mood.
                applyTheme();
            }
        };
    }

    private void applyMood() {
        final MoodItem mood = currentMood;
        if (mood == null) return;
        screen.setMoodTitle(mood.getName());
        screen.setMoodIcon(mood.getThumbnailDrawableRes());
    }

    private void refreshAll() {
        applyMood();
        applyTheme();
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        screen.setThemeColor(theme.getPrimaryTextColor());
    }

    @Override
    public void onStart() {
        themeManager.addListener(themeListener);
        // Redraws a mood set before onStart, as well as the current theme.
        refreshAll();
    }

    @Override
    public void onStop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onSave() {
        // setMood must have been called first, since the mood is read here without a null check.
        analyticsEventManager.mainActivityMoodCardClicked();
        final MoodItem mood = currentMood;
        mainActivityManager.showMood(mood.getType(), mood.getName(), mood.getMusicUrls());
    }

    @Override
    public void setMood(@NonNull final MoodItem mainActivityMood) {
        currentMood = mainActivityMood;
        // Applied at once, even when not started; onStart draws it again.
        applyMood();
    }
}
