package app.settings4;

/**
 * List model for the backup import settings row; it carries no data, ModelDelegate matches it by
 * type.
 */
public final class ModelItem {
}
