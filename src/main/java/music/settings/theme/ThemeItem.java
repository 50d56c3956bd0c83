package music.settings.theme;

/**
 * List model for the theme settings row; it carries no data, ThemeAdapter matches it by type.
 */
public final class ThemeItem {
}
