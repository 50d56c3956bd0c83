/*
 * Empty final class; having no fields, every instance is interchangeable with any other.
 */
package playlists;

/**
 * Row model of the playlists row; it carries no data, the row reads the playlists itself.
 */
public final class PlaylistItem {

    public PlaylistItem() {
    }
}
