/*
 * Declares the two storage calls the repository relies on: batch insert and read-all.
 */
package music.database;

import java.util.List;

public interface MusicDao {

    void insert(List<MusicEntity> musics);

    List<MusicEntity> get();

}
