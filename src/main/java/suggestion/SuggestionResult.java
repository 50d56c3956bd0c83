/*
 * Immutable snapshot of suggestions for one query, tagged with a load status. equals, hashCode and
 * toString all use query, status and the list, so two results with equal contents compare equal.
 * FACTORY builds one result per status. The error, loading and unloaded results each get a new
 * empty ArrayList. The loaded result copies the caller's list, so later changes to that list do
 * not reach the result.
 */
package suggestion;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestionResult {
    /**
     * Single shared factory; its marker constructor only delegates to the private one.
     */
    public static final Factory FACTORY = new Factory(null);
    private final String query;
    private final Status status;
    private final List<String> suggestions;

    /**
     * ERROR, UNLOADED and LOADING results from the factory carry an empty list. Only
     * LOADED_SUCCEEDED carries suggestions.
     */
    public enum Status {
        ERROR,
        UNLOADED,
        LOADING,
        LOADED_SUCCEEDED
    }

    public SuggestionResult(String query, Status status, List<String> suggestions) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        this.query = query;
        this.status = status;
        this.suggestions = suggestions;
    }

    public final String getQuery() {
        return this.query;
    }

    public final List<String> getSuggestions() {
        // Returns the stored list itself, not a copy, so callers see and can change the result's
        // own list.
        return this.suggestions;
    }

    public final Status getStatus() {
        return this.status;
    }

    /**
     * Fields are compared in the order query, status, suggestions. Status uses identity because
     * enum constants are singletons, and the list uses List.equals, which compares elements in
     * order.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestionResult)) {
            return false;
        }
        SuggestionResult suggestionResult = (SuggestionResult) other;
        if (!Intrinsics.areEqual(this.query, suggestionResult.query)) {
            return false;
        }
        if (this.status != suggestionResult.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestions, suggestionResult.suggestions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier combination. For example, query hash 1, status hash 2 and list
        // hash 3 give (1*31+2)*31+3 = 1026.
        return (((this.query.hashCode() * 31) + this.status.hashCode()) * 31) + this.suggestions.hashCode();
    }

    public String toString() {
        String currentQuery = this.query;
        Status currentStatus = this.status;
        List<String> list = this.suggestions;
        return "SuggestionResult(query=" + currentQuery + ", status=" + currentStatus + ", suggestions=" + list + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SuggestionResult createError(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            return new SuggestionResult(query, Status.ERROR, new ArrayList<>());
        }

        public final SuggestionResult createLoaded(String query, List<String> musics) {
            Intrinsics.checkNotNullParameter(query, "query");
            Intrinsics.checkNotNullParameter(musics, "musics");
            // Copies musics into a new ArrayList at creation time.
            return new SuggestionResult(query, Status.LOADED_SUCCEEDED, new ArrayList<>(musics));
        }

        public final SuggestionResult createLoading(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            return new SuggestionResult(query, Status.LOADING, new ArrayList<>());
        }

        public final SuggestionResult createUnloaded(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            return new SuggestionResult(query, Status.UNLOADED, new ArrayList<>());
        }
    }
}
