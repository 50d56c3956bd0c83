package app.home3;

/**
 * List model for the row that leads back to the home section; it carries no data, ItemDelegate
 * matches it by type.
 */
public final class HomeItem {
}
