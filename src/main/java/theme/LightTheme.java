/*
 * Defines the plain light theme as a BaseTheme with the dark flag false. It hands its color
 * resource ids to the superclass and returns a string id and a drawable id for its settings title
 * and icon.
 */
package theme;

import app.context2.ColorManager;

import com.zalnelia.android.apps.music.R;

public final class LightTheme extends BaseTheme {

    /**
     * Color ids follow BaseTheme's parameter order: six backgrounds, five text shades, then the
     * seek bar and its buffer, so any reordering mixes them up.
     */
    public LightTheme(final ColorManager colorManager) {
        super(
                colorManager,
                /*isDark*/false,
                R.color.color_light_theme_background_bottom_bar,
                R.color.color_light_theme_background_card,
                R.color.color_light_theme_background_navigation_bar,
                R.color.color_light_theme_background_status_bar,
                R.color.color_light_theme_background_top_bar,
                R.color.color_light_theme_background_window,
                R.color.color_light_theme_text,
                R.color.color_light_theme_text_secondary,
                R.color.color_light_theme_text_third,
                R.color.color_light_theme_text_fourth,
                R.color.color_light_theme_text_fifth,
                R.color.color_light_theme_seek_bar,
                R.color.color_light_theme_seek_bar_buffer
        );
    }

    @Override
    public int getTitle() {
        return R.string.settings_theme_row_view_title_light;
    }

    @Override
    public int getIcon() {
        return R.drawable.theme_icon_light;
    }
}
