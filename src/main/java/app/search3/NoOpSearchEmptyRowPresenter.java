/*
 * Presenter that ignores every call; SearchEmptyRowView uses it in edit mode so that no services
 * are needed.
 */
package app.search3;

public final class NoOpSearchEmptyRowPresenter implements SearchEmptyRowPresenter {

    NoOpSearchEmptyRowPresenter() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setQuery(String query) {
    }
}
