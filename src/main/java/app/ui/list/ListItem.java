package app.ui.list;

/**
 * List model for the storage-permission row; it carries no data, ListItemDelegate matches it by
 * type.
 */
public final class ListItem {
}
