/*
 * Fills the empty-search row. start registers a theme listener and applies the theme's title and
 * subtitle colors, each theme change reapplies them, and stop unregisters the listener. setQuery
 * does not depend on start; it formats the query into the subtitle string resource.
 */
package app.search3;

import com.zalnelia.android.apps.music.R;

import theme.Theme;
import theme.ThemeManager;

import strings.StringManager;

public final class DefaultSearchEmptyRowPresenter implements SearchEmptyRowPresenter {

    private final SearchEmptyRowScreen screen;
    private final StringManager stringManager;
    private final ThemeManager themeManager;

    private final ThemeManager.ThemeListener themeListener;

    public DefaultSearchEmptyRowPresenter(
        SearchEmptyRowScreen screen,
        StringManager stringManager,
        ThemeManager themeManager
    ) {
        this.screen = screen;
        this.stringManager = stringManager;
        this.themeManager = themeManager;

        themeListener = createThemeListener();
    }

    @Override
    public void start() {
        themeManager.addListener(themeListener);

        refresh();
    }

    @Override
    public void stop() {
        themeManager.removeListener(themeListener);
    }

    /**
     * The query is not kept, so a theme change recolors the subtitle but leaves its text as last
     * set.
     */
    @Override
    public void setQuery(String query) {
        final String subtitle = stringManager.getString(
            R.string.search_empty_row_view_subtitle,
            query
        );

        screen.setSubtitle(subtitle);
    }

    /**
     * start goes through refresh while the listener calls applyTheme directly; both paths end in
     * the same two color calls.
     */
    private void refresh() {
        applyTheme();
    }

    private void applyTheme() {
        final Theme theme;
        theme = themeManager.getTheme();
        screen.setTitleColor(theme.getPrimaryTextColor());
        screen.setSubtitleColor(theme.getSecondaryTextColor());
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                applyTheme();
            }
        };
    }
}
