package app.ui.mood;

/**
 * List model for the mood row; it carries no data, MoodDelegate matches it by type.
 */
public final class MoodRowModel {
}
