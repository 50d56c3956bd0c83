/*
 * Defines the plain dark theme as a BaseTheme that is marked dark. It passes its color resource
 * ids to the superclass and returns its own string and drawable ids for the settings title and
 * icon.
 */
package theme;

import app.context2.ColorManager;

import com.zalnelia.android.apps.music.R;

public final class DarkTheme extends BaseTheme {

    /**
     * Arguments are positional: the dark flag, six background colors, five text colors, then the
     * seek bar and seek bar buffer colors, in the order BaseTheme declares them.
     */
    public DarkTheme(final ColorManager colorManager) {
        super(
                colorManager,
                /*isDark*/true,
                R.color.color_dark_theme_background_bottom_bar,
                R.color.color_dark_theme_background_card,
                R.color.color_dark_theme_background_navigation_bar,
                R.color.color_dark_theme_background_status_bar,
                R.color.color_dark_theme_background_top_bar,
                R.color.color_dark_theme_background_window,
                R.color.color_dark_theme_text,
                R.color.color_dark_theme_text_secondary,
                R.color.color_dark_theme_text_third,
                R.color.color_dark_theme_text_fourth,
                R.color.color_dark_theme_text_fifth,
                R.color.color_dark_theme_seek_bar,
                R.color.color_dark_theme_seek_bar_buffer
        );
    }

    @Override
    public int getTitle() {
        return R.string.settings_theme_row_view_title_dark;
    }

    @Override
    public int getIcon() {
        return R.drawable.theme_icon_dark;
    }
}
