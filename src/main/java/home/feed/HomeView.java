/*
 * Display calls HomePresenter makes: indicator, items, toolbar, home flag.
 */
package home.feed;

import androidx.annotation.NonNull;

import java.util.List;

public interface HomeView {

    void setRefreshing(boolean refreshing);

    void setItems(@NonNull List<? extends Object> list);

    void setToolbarVisible(boolean visible);

    void setHomeSelected(boolean selected);
}
