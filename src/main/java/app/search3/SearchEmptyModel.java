/*
 * Immutable holder of a query string. A null query is stored as given, without a check.
 */
package app.search3;

/**
 * List model for the "no result" row: the query that found nothing. SearchEmptyAdapter matches
 * it by type.
 */
public final class SearchEmptyModel {

    private final String query;

    public SearchEmptyModel(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
