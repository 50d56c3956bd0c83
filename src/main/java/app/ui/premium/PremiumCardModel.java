package app.ui.premium;

/**
 * List model for the premium card; it carries no data, CardItemDelegate matches it by type.
 */
public final class PremiumCardModel {
}
