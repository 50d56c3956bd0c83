/*
 * Drives one row of the main section bar. selectSection assigns the row's section, and its icon
 * and title are pushed to the screen. The background and tint follow the current theme and whether
 * the navigator's active section matches this row. start registers listeners on the section
 * navigator and the theme manager and paints everything once; stop unregisters them, so the two
 * calls pair up. Both listeners go through the static refresh helper, which reapplies only theme
 * colors and tint. Tapping the row asks the navigator to switch to the row's section.
 */
package app.main.sections;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zalnelia.android.apps.music.R;

import app.main2.PlaylistsView;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;

import app.context2.ColorManager;

import kotlin.NoWhenBranchMatchedException;

import theme.Theme;
import theme.ThemeManager;

public final class MainSectionPresenterImpl implements MainSectionPresenter {

    private final MainSectionScreen screen;
    private final ColorManager colorManager;
    private final PlaylistsView mainActivityManager;
    private final SectionNavigator mainActivitySectionManager;
    private final ThemeManager themeManager;
    /**
     * Both listeners are built once in the constructor, so start and stop add and remove the same
     * instances.
     */
    private final SectionNavigator.SectionListener sectionListener;
    private final ThemeManager.ThemeListener themeListener;

    /**
     * The section shown by this row. It is null until selectSection is first called, and while
     * null no icon or title is set and taps are ignored.
     */
    @Nullable
    private MainActivitySection selectedSection;

    public MainSectionPresenterImpl(
            MainSectionScreen screen,
            ColorManager colorManager,
            PlaylistsView mainActivityManager,
            SectionNavigator mainActivitySectionManager,
            ThemeManager themeManager
    ) {
        this.screen = screen;
        this.colorManager = colorManager;
        this.mainActivityManager = mainActivityManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.themeManager = themeManager;

        this.sectionListener = createSectionListener();
        this.themeListener = createThemeListener();
    }

    /**
     * Used by both listeners. It reapplies only the background and tint, because the icon and
     * title change only through selectSection.
     */
    private static void refresh(MainSectionPresenterImpl mainSectionViewHolderPresenter) {
        mainSectionViewHolderPresenter.applyTheme();
    }

    @DrawableRes
    private int getIconRes(MainActivitySection mainActivitySection) {
        // Only the six bar sections map to icons; the others throw IllegalStateException via
        // unsupportedSection. A null section would fail at the switch itself, which applySection
        // prevents.
        switch (mainActivitySection) {
            case FAVORITE:
                return R.drawable.main_activity_start_bar_row_view_ic_favorite_black_24dp;
            case DOWNLOAD:
                return R.drawable.main_activity_start_bar_row_view_ic_file_download_black_24dp;
            case PLAYLISTS:
                return R.drawable.main_activity_start_bar_row_view_ic_baseline_playlist_play_24;
            case HISTORY:
                return R.drawable.main_activity_start_bar_row_view_ic_baseline_history_24;
            case HOME:
                return R.drawable.main_activity_start_bar_row_view_ic_music_note_black_24dp;
            case SETTINGS:
                return R.drawable.main_activity_start_bar_row_view_ic_settings_outline_24px;
            case HOME_CHANNEL:
            case MOOD:
            case PLAYLIST:
            case SEARCH:
            case SEARCH_PLAYLIST:
            case SEARCH_CHANNEL:
            case STYLE:
                throw unsupportedSection(mainActivitySection);
        }
        // Reached only if the enum gains a constant not listed above, because every listed case
        // returns or throws.
        throw new NoWhenBranchMatchedException();
    }

    private IllegalStateException unsupportedSection(MainActivitySection mainActivitySection) {
        return new IllegalStateException("Not supported " + mainActivitySection);
    }

    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {

            @Override
            public void onSameSectionSelected() {
                // Delegates to the interface's default implementation
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }

            @Override
            public void onSectionChanged() {
                refresh(MainSectionPresenterImpl.this);
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {

            @Override
            public void onThemeChanged() {
                refresh(MainSectionPresenterImpl.this);
            }
        };
    }

    @StringRes
    private int getTitleRes(MainActivitySection mainActivitySection) {
        // Same split as getIconRes: the six bar sections get titles, and the rest throw.
        switch (mainActivitySection) {
            case FAVORITE:
                return R.string.main_activity_start_bar_row_view_favorite;
            case DOWNLOAD:
                return R.string.main_activity_start_bar_row_view_download;
            case PLAYLISTS:
                return R.string.main_activity_start_bar_row_view_playlist_list;
            case HISTORY:
                return R.string.main_activity_start_bar_row_view_history;
            case HOME:
                return R.string.main_activity_start_bar_row_view_music;
            case SETTINGS:
                return R.string.main_activity_start_bar_row_view_settings;
            case HOME_CHANNEL:
            case MOOD:
            case PLAYLIST:
            case SEARCH:
            case SEARCH_PLAYLIST:
            case SEARCH_CHANNEL:
            case STYLE:
                throw unsupportedSection(mainActivitySection);
        }
        throw new NoWhenBranchMatchedException();
    }

    private boolean isSelectedSection() {
        // Compares by identity against the navigator's current section. With no section assigned,
        // this is true only when the navigator also reports null.
        return selectedSection == mainActivitySectionManager.getSection();
    }

    private void applySection() {
        // Skips until a section is assigned, since getIconRes and getTitleRes cannot take null.
        if (selectedSection == null) {
            return;
        }
        screen.setIconRes(getIconRes(selectedSection));
        screen.setTitleRes(getTitleRes(selectedSection));
    }

    private void applyAll() {
        applySection();
        applyTheme();
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        screen.setBackgroundColor(theme.getBackgroundColor());
        final int tint;
        // Example: the row holds HISTORY and the navigator is on HISTORY, so the tint is the
        // accent color passed through colorManager. When the navigator moves to HOME,
        // onSectionChanged reruns this and the tint falls back to the theme background color.
        if (isSelectedSection()) {
            tint = colorManager.transform(R.color.color_accent);
        } else {
            tint = theme.getBackgroundColor();
        }
        screen.setTintColor(tint);
    }

    @Override
    public void start() {
        // The applyAll below paints the current state once; after that, updates come only from
        // these two listeners.
        mainActivitySectionManager.addListener(sectionListener);
        themeManager.addListener(themeListener);
        applyAll();
    }

    @Override
    public void stop() {
        // Only unregisters; selectedSection is kept, so a later start repaints the same section.
        mainActivitySectionManager.removeListener(sectionListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onSectionTapped() {
        if (selectedSection == null) {
            return;
        }
        // Both branches hand the row's section to the navigator; the navigator decides whether it
        // is a change or a reselection.
        if (mainActivitySectionManager.getSection() == selectedSection) {
            // The navigator reports a same-section selection to its listeners
            mainActivitySectionManager.setSection(selectedSection);
            return;
        }
        mainActivitySectionManager.setSection(selectedSection);
    }

    @Override
    public void selectSection(MainActivitySection mainActivitySection) {
        // Assigning the same section again is a no-op and does not repaint. A new value, including
        // null, repaints via applyAll, where null leaves the icon and title untouched but still
        // updates the colors.
        if (selectedSection == mainActivitySection) {
            return;
        }
        selectedSection = mainActivitySection;

        applyAll();
    }
}
