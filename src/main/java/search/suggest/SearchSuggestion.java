/*
 * Pairs a query with one suggestion text. Equality, hashing and the text form all use both fields.
 */
package search.suggest;

public final class SearchSuggestion {

    private final String query;
    private final String suggestion;

    public SearchSuggestion(
            final String query,
            final String suggestion
    ) {
        this.query = query;
        this.suggestion = suggestion;
    }

    public String getQuery() {
        return query;
    }

    public String getSuggestion() {
        return suggestion;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchSuggestion)) {
            return false;
        }

        final SearchSuggestion that = (SearchSuggestion) o;

        // Both fields are dereferenced here and in hashCode, so a null query or suggestion makes
        // them throw NullPointerException.
        if (!query.equals(that.query)) {
            return false;
        }
        if (!suggestion.equals(that.suggestion)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines both field hashes with the multiplier 31, so values that are equal under equals
        // get the same hash.
        int result = query.hashCode();
        result = 31 * result + suggestion.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Suggestion(query=" + query + ", suggestion=" + suggestion + ")";
    }
}
