package music.settings.about;

/**
 * List model for the about settings row; it carries no data, AboutDelegate matches it by type.
 */
public final class AboutItem {
}
