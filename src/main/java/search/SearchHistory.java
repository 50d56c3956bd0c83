/*
 * Contract for a list of past search queries that can be read, extended, cleared and observed for
 * changes.
 */
package search;

import androidx.annotation.NonNull;

import java.util.List;

public interface SearchHistory {

    List<SearchQuery> getHistory();

    void addListener(@NonNull Listener listener);

    void removeListener(@NonNull Listener listener);

    void clear();

    void addQuery(@NonNull String query);

    interface Listener {

        void onChanged();
    }
}
