/*
 * Defines the light red theme as a BaseTheme that is not marked dark. It passes the light red
 * color resource ids to the superclass and returns its own string and drawable ids as the settings
 * title and icon.
 */
package theme;

import app.context2.ColorManager;

import com.zalnelia.android.apps.music.R;

public final class LightRedTheme extends BaseTheme {

    /**
     * The thirteen color ids are matched by position: six backgrounds, five text levels, then the
     * seek bar and its buffer. Swapping two of them changes which color each part uses.
     */
    public LightRedTheme(final ColorManager colorManager) {
        super(
                colorManager,
                /*isDark*/false,
                R.color.color_light_red_theme_background_bottom_bar,
                R.color.color_light_red_theme_background_card,
                R.color.color_light_red_theme_background_navigation_bar,
                R.color.color_light_red_theme_background_status_bar,
                R.color.color_light_red_theme_background_top_bar,
                R.color.color_light_red_theme_background_window,
                R.color.color_light_red_theme_text,
                R.color.color_light_red_theme_text_secondary,
                R.color.color_light_red_theme_text_third,
                R.color.color_light_red_theme_text_fourth,
                R.color.color_light_red_theme_text_fifth,
                R.color.color_light_red_theme_seek_bar,
                R.color.color_light_red_theme_seek_bar_buffer
        );
    }

    @Override
    public int getTitle() {
        return R.string.settings_theme_row_selection_view_title_light_red;
    }

    @Override
    public int getIcon() {
        return R.drawable.theme_icon_light_red;
    }
}
