package home.feed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import java.util.List;

import app.factory.ServiceLocator;
import app.main.SectionListView;

/**
 * The home list of the main screen: while the HOME section is selected it shows, over the main
 * list, the rows that HomePresenter takes from the main list provider, and follows the provider's
 * changes.
 */
public final class HomeFeedView extends SectionListView implements HomeView {

    private final HomeFeed feed = new HomeFeed();

    public HomeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(feed);
    }

    @Override
    protected Runnable startPresenter(ServiceLocator.Accessor accessor) {
        final HomeLifecycle presenter = new HomePresenter(this, accessor.getPlaylistsView(), accessor.getSectionNavigator(),
                accessor.getMainListProvider());
        presenter.start();
        return presenter::stop;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setActivated(refreshing);
    }

    @Override
    public void setItems(@NonNull List<? extends Object> list) {
        feed.setItems(list);
    }

    /**
     * The main screen has no toolbar of its own: its start bar stays in every section.
     */
    @Override
    public void setToolbarVisible(boolean visible) {
    }

    @Override
    public void setHomeSelected(boolean selected) {
        setVisibility(selected ? VISIBLE : GONE);
    }
}
