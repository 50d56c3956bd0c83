package app.settings2;

/**
 * List model for the product/subscription settings row; it carries no data,
 * SettingsProductAdapter matches it by type.
 */
public final class SettingsProductItem {
}
