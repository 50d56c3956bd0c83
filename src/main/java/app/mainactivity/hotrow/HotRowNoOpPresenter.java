/*
 * Presenter with empty start and stop; HotRowView picks it in edit mode so that no data source is
 * reached.
 */
package app.mainactivity.hotrow;

public final class HotRowNoOpPresenter implements HotRowPresenter {
    HotRowNoOpPresenter() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
