/*
 * Contract behind the empty-search row: start, stop, and the query shown in its subtitle.
 */
package app.search3;

public interface SearchEmptyRowPresenter {

    void start();

    void stop();

    void setQuery(String query);
}
