package app.main2;

import java.util.List;

import app.search.SearchResult;
import app.style.StyleType;
import mood.Mood;

/**
 * The main screen's content manager: shows a section's rows and title and tells the registered
 * callbacks. add* registers a callback once, remove* unregisters it.
 */
public interface PlaylistsView {

    /**
     * Top bar: told when the title changes; it reads it back through getTitle.
     */
    interface Refreshable {

        void onTitleChanged();
    }

    /**
     * Told by refreshItems (onShow) and showPlaceholder (onHide).
     */
    interface Selectable {

        void onShow();

        void onHide();
    }

    /**
     * Told by notifyItemsChanged.
     */
    interface Scrollable {

        void onItemsChanged();
    }

    /**
     * Told by notifyRefresh.
     */
    interface Dismissible {

        void onRefresh();
    }

    /**
     * Told of every loading state change.
     */
    interface Toggleable {

        void onLoading(boolean loading);
    }

    /**
     * A view that shows the rows of the current section.
     */
    interface PlaylistContentView {

        void setRows(List<?> rows);

        void clear();

        void setLoading(boolean loading);

        boolean isShowing();

        void onResume();

        void onPause();
    }

    /**
     * Bottom bar: told of text changes (notifyTextChanged) and of finishView.
     */
    interface ItemActions {

        void onTextChanged(String text);

        void onFinish();
    }

    void showSearchContents(String title, List<? extends SearchResult.SearchResultItem> contents);

    void showStyle(StyleType mainActivityStyleType, String title, List<String> urls);

    void showMood(Mood mainActivityMoodType, String title, List<String> urls);

    void showPlaylist(String playlistId);

    void showSearchPlaylist(String title, List<String> urls);

    void showHomeChannel(String title, List<String> urls);

    void openSearch(String query);

    void showPlaylist(String title, List<String> urls);

    void showFullVersion();

    void clearItems();

    void setLoading(boolean loading);

    void refreshItems();

    void showPlaceholder();

    void notifyRefresh();

    void notifyResume();

    void notifyPause();

    void notifyItemsChanged();

    void notifyTextChanged(String text);

    void finishView();

    boolean isShowing();

    String getTitle();

    void addActivityLogic(PlaylistContentView activityLogic);

    void removeActivityLogic(PlaylistContentView activityLogic);

    void addTopBarLogic(Refreshable topBarLogic);

    void removeTopBarLogic(Refreshable topBarLogic);

    void addBottomBarLogic(ItemActions bottomBarLogic);

    void removeBottomBarLogic(ItemActions bottomBarLogic);

    void addStyleListener(Selectable listener);

    void removeStyleListener(Selectable listener);

    void addItemsListener(Scrollable listener);

    void removeItemsListener(Scrollable listener);

    void addRefreshListener(Dismissible listener);

    void removeRefreshListener(Dismissible listener);

    void addLoadingListener(Toggleable listener);

    void removeLoadingListener(Toggleable listener);
}
