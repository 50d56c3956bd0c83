package app.mainactivity.hotrow;

/**
 * Marks the place of the hot row in the home list; HotRowAdapter draws it as a HotRowView, which
 * loads its own tracks.
 */
public final class HotRowItem {
}
