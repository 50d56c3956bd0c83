/*
 * Keeps search results in a HashMap keyed by the duration name, then "||||", then the query. A put
 * for the same query and duration replaces the earlier result.
 */
package app.search;

import java.util.HashMap;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class SearchCacheImpl implements SearchCache {
    private final HashMap<String, SearchResult> cache = new HashMap<>();

    /**
     * The result's own query and duration decide where it is stored, so put needs no separate key
     * argument.
     */
    private String keyOf(SearchResult result) {
        return buildKey(result.getQuery(), result.getSearchDuration());
    }

    // The cache key combines the duration with the query.
    private String buildKey(String query, SearchDuration duration) {
        String prefix;
        // A null duration makes this switch throw NullPointerException before any lookup. For
        // example, Short with "rock" gives the key "Short||||rock".
        switch (duration) {
            case Default:
                prefix = "Default";
                break;
            case Short:
                prefix = "Short";
                break;
            case Long:
                prefix = "Long";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return prefix + "||||" + query;
    }

    @Override
    public void put(SearchResult searchResult) {
        cache.put(keyOf(searchResult), searchResult);
    }

    @Override
    public SearchResult get(String query, SearchDuration duration) {
        // Throws NullPointerException when nothing is stored under the key, so callers check
        // contains first.
        return Objects.requireNonNull(cache.get(buildKey(query, duration)));
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public boolean contains(String query, SearchDuration duration) {
        return cache.containsKey(buildKey(query, duration));
    }
}
