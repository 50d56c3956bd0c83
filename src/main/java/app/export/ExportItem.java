package app.export;

/**
 * List model for the export settings row; it carries no data, ExportItemDelegate matches it by
 * type.
 */
public final class ExportItem {
}
