/*
 * Storage operations for playlist entities: bulk insert-or-replace, delete all, read all.
 */
package playlist.storage;

import java.util.List;

public interface PlaylistDao {

    void insertOrReplace(List<PlaylistEntity> playlist);

    void deleteAll();

    List<PlaylistEntity> get();
}
