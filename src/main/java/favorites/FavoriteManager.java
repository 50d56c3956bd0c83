/*
 * Contract for an ordered list of favorite music URLs, where each change tells the registered
 * listeners which kind of change happened through a ChangeReason.
 */
package favorites;

import java.util.List;

public interface FavoriteManager {

    void add(String musicId);

    boolean contains(String musicId);

    List<String> getUrls();

    void removeListener(FavoritesListener listener);

    void addListener(FavoritesListener listener);

    void addAll(List<String> urls);

    void swap(int from, int to);

    void remove(String url);

    enum ChangeReason {
        ONE_ADDED,
        LIST_ADDED,
        ONE_REMOVED,
        TWO_SWAPPED,
    }

    interface FavoritesListener {

        void onChanged(FavoriteManager.ChangeReason changeReason);
    }
}
