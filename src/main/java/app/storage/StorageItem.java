package app.storage;

/**
 * List model for the storage settings row; it carries no data, StorageItemDelegate matches it by
 * type.
 */
public final class StorageItem {
}
