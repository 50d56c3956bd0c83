/*
 * Holds one search text with its timestamp, and through its Serializer converts lists of them to
 * and from the JSON array that SearchHistoryStore saves. Each entry becomes an object with "query"
 * and "timestamp" keys, and parsing reads them back in array order, so list order is kept both
 * ways.
 */
package search;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchQuery {

    public static final class Serializer {

        private Serializer() {
        }

        public final List<SearchQuery> parseList(
                @NonNull final JSONArray jsonArray
        ) throws JSONException {
            final List<SearchQuery> searchHistoryList =
                    new ArrayList<>();

            final int size = jsonArray.length();
            // An element that is not an object, or lacks either key, throws JSONException and no
            // partial list is returned.
            for (int i = 0; i < size; i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                searchHistoryList.add(parseQuery(jsonObject));
            }

            return searchHistoryList;
        }

        public final JSONArray toJsonArray(
                @NonNull final List<SearchQuery> searchHistoryList
        ) throws JSONException {
            final JSONArray jsonArray = new JSONArray();

            // Order is kept, so the oldest query stays first and index 0 remains the one trimmed.
            for (final SearchQuery searchQuery : searchHistoryList) {
                jsonArray.put(toJson(searchQuery));
            }

            return jsonArray;
        }

        private @NonNull
        JSONObject toJson(
                @NonNull final SearchQuery searchQuery
        ) throws JSONException {
            final JSONObject jsonObject = new JSONObject();

            // Key names must match parseQuery, or saved history fails to load.
            jsonObject.put("query", searchQuery.query);
            jsonObject.put("timestamp", searchQuery.timestamp);

            return jsonObject;
        }

        private @NonNull
        SearchQuery parseQuery(
                @NonNull final JSONObject jsonObject
        ) throws JSONException {
            final String query = jsonObject.getString("query");
            final long timestamp = jsonObject.getLong("timestamp");
            return new SearchQuery(query, timestamp);
        }
    }

    public static final Serializer Companion = new Serializer();
    private final String query;
    private final long timestamp;

    /**
     * Only the query has a getter; the Serializer reads the timestamp field directly when saving.
     */
    public SearchQuery(final String query, long timestamp) {
        this.query = query;
        this.timestamp = timestamp;
    }

    public final String getQuery() {
        return query;
    }
}
