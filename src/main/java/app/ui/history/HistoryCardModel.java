package app.ui.history;

/**
 * List model for the history card; it carries no data, HistoryItemDelegate matches it by type.
 */
public final class HistoryCardModel {
}
