/*
 * Declares a music catalogue looked up by url, with bulk and single adds, a full listing and
 * change listeners.
 */
package music.database;

import music.Music;

import java.util.List;

public interface MusicRepository {

    interface OnMusicsChangedListener {
        void onChanged(List<String> urls);
    }

    void clear();

    Music getByUrl(String url);

    void insertAll(List<Music> musics);

    Music findByUrl(String url);

    void addListener(OnMusicsChangedListener listener);

    void add(Music music);

    void removeListener(OnMusicsChangedListener listener);

    List<Music> getAll();
}
