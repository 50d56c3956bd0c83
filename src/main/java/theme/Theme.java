/*
 * Declares what a screen needs to paint itself in one theme: bar, window and card colours, five
 * text shades, two seek bar colours, and the theme's name, icon, drag icon and title size.
 */
package theme;

/**
 * Colours of one theme, already resolved to colour ints, plus whether the theme is dark.
 */
public interface Theme {

    /**
     * Whether backgrounds are dark (and text light), so bars need light icons.
     */
    boolean isDark();

    int getBottomBarColor();

    int getCardBackgroundColor();

    int getNavigationBarColor();

    int getStatusBarColor();

    int getTopBarColor();

    /**
     * The window background.
     */
    int getBackgroundColor();

    /**
     * The first of five text colours, running from getPrimaryTextColor through getFifthTextColor.
     */
    int getPrimaryTextColor();

    int getSecondaryTextColor();

    int getTertiaryTextColor();

    int getFourthTextColor();

    int getFifthTextColor();

    /**
     * The seek bar colour, which is also the theme's accent.
     */
    int getSeekBarColor();

    int getSeekBarBufferColor();

    /**
     * The drawable that marks a row while it is dragged.
     */
    int getAccentIcon();

    /**
     * The theme's name, a string resource.
     */
    int getTitle();

    /**
     * The theme's icon, a drawable resource.
     */
    int getIcon();

    /**
     * The text size of titles, in sp.
     */
    int getTextSize();
}
