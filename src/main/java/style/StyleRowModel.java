package style;

/**
 * List model for the style row; it carries no data, ModelRowAdapter matches it by type.
 */
public final class StyleRowModel {
}
