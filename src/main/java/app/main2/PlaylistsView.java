package app.main2;

import java.util.List;

import app.search.SearchResult;
import app.style.StyleType;
import mood.Mood;

/**
 * View contract for playlist lists. The nested interfaces are callbacks that set* and add*
 * register.
 */
public interface PlaylistsView {

    interface Refreshable {

        void refresh();
    }

    interface Selectable {

        void selectAll();

        void clearSelection();
    }

    interface Scrollable {

        void scrollToStart();
    }

    interface Dismissible {

        void dismiss();
    }

    interface Toggleable {

        void setToggled(boolean toggled);
    }

    interface PlaylistContentView {
        void setItems(List<?> items);

        void show();

        void hide();

        boolean isEmpty();

        void clear();

        void setVisible(boolean visible);
    }

    interface ItemActions {

        void onShare();

        void onRename(String title);
    }

    void scrollTop(boolean smooth);

    void showContent();

    void showProgress();

    void hideContent();

    void clearItems();

    void showPlaceholder();

    void showSearchResults(String source, List<? extends SearchResult.SearchResultItem> items);

    void showStyle(StyleType style, String urlId, List<String> urls);

    void finishView();

    /**
     * set* and add* come in pairs for each callback type; the difference between them depends on
     * the implementation.
     */
    void setToggleable(Toggleable listener);

    void addToggleable(Toggleable listener);

    void setDismissible(Dismissible listener);

    void addDismissible(Dismissible listener);

    void scrollToTop();

    void setScrollListener(Scrollable listener);

    void setScrollable(Scrollable listener);

    void setRefreshListener(Refreshable listener);

    void setRefreshable(Refreshable listener);

    void refreshItems();

    void setSubtitle(String title);

    String getTitle();

    boolean isShowing();

    void setItemActions(ItemActions listener);

    void addItemActions(ItemActions listener);

    void setContentView(PlaylistContentView view);

    void addContentView(PlaylistContentView view);

    void setEmptyMessage(String message);

    void showPlaylistDialog(String name, List<String> selectedUuids);

    void showPlaylistPicker(String playlistUuid, List<String> selectedUuids);

    void showMoodPlaylists(Mood style, String name, List<String> searchQueries);

    void setSelectable(PlaylistsView.Selectable listener);

    void addSelectable(PlaylistsView.Selectable listener);

    // Default arguments implementation
    final class PlaylistViewDefaults {
        /**
         * Kotlin default-argument bridge. Bit 0 of mask means smooth was omitted and defaults to
         * true, so mask 1 scrolls smoothly whatever the passed value is.
         */
        public static void scrollTop(PlaylistsView playlistsView, boolean smooth, int mask,
                                     Object marker) {
            // A non-null marker means a super call with defaults, which this bridge refuses.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: scrollTop");
            } else {
                playlistsView.scrollTop((mask & 1) != 0 ? true : smooth);
            }
        }
    }

}
