package app.music.discover;

/**
 * Marks the place of the discover row in a list; DiscoverRowDelegate draws it as a
 * DiscoverRowView, which loads its own playlist.
 */
public final class DiscoverRowModel {
}
