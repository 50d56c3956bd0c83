package app.search.suggestion;

/** Screen that shows a search suggestion. */
public interface SuggestionView {

    void setPrimaryColor(final int primaryColor);

    void setAccentColor(final int color);

    /**
     * indexCursor is a character offset into query; the presenter passes the typed query's length.
     */
    void setQuery(
            final String query,
            final int indexCursor
    );
}
