package home.feed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.factory.ServiceLocator;

/**
 * The home list of the main screen: while the HOME section is selected it shows, over the main
 * list, the rows that HomePresenter takes from the main list provider, and follows the provider's
 * changes.
 */
public final class HomeFeedView extends RecyclerView implements HomeView {

    private final HomeFeed feed = new HomeFeed();
    private HomeLifecycle presenter;

    public HomeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(feed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        presenter = new HomePresenter(this, accessor.getPlaylistsView(), accessor.getSectionNavigator(),
                accessor.getMainListProvider());
        presenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onDetachedFromWindow();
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
