/*
 * Defines the truly dark theme as a BaseTheme that is marked dark. Its colors are given as color
 * resource ids, and its settings title and icon as string and drawable resource ids.
 */
package theme;

import app.context2.ColorManager;

import com.zalnelia.android.apps.music.R;

public final class TrulyDarkTheme extends BaseTheme {

    /**
     * The thirteen color ids are positional, so their order must match the BaseTheme constructor:
     * six backgrounds, five text levels, then the seek bar and its buffer. A swap would give those
     * parts the wrong colors.
     */
    public TrulyDarkTheme(final ColorManager colorManager) {
        super(
                colorManager,
                /*isDark*/true,
                R.color.color_truly_dark_theme_background_bottom_bar,
                R.color.color_truly_dark_theme_background_card,
                R.color.color_truly_dark_theme_background_navigation_bar,
                R.color.color_truly_dark_theme_background_status_bar,
                R.color.color_truly_dark_theme_background_top_bar,
                R.color.color_truly_dark_theme_background_window,
                R.color.color_truly_dark_theme_text,
                R.color.color_truly_dark_theme_text_secondary,
                R.color.color_truly_dark_theme_text_third,
                R.color.color_truly_dark_theme_text_fourth,
                R.color.color_truly_dark_theme_text_fifth,
                R.color.color_truly_dark_theme_seek_bar,
                R.color.color_truly_dark_theme_seek_bar_buffer
        );
    }

    @Override
    public int getTitle() {
        return R.string.settings_theme_row_selection_view_title_truly_dark;
    }

    @Override
    public int getIcon() {
        return R.drawable.theme_icon_truly_dark;
    }
}
