/*
 * Orders playlists by name in String natural order, so uppercase sorts before lowercase; a
 * non-Playlist argument throws ClassCastException.
 */
package app.playlist3;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PlaylistNameComparator<T> implements Comparator {

    @Override
    public final int compare(final Object o, final Object o2) {
        return ComparisonsKt.compareValues(((Playlist)o).getName(), ((Playlist)o2).getName());
    }
}
