/*
 * Keeps the favorites screen in step with the favorite store, the loading state and the selected
 * main section. onStart registers three listeners and refreshes the list and mode view; onStop
 * removes the same three, so the two calls must come in pairs. The list shows favorite rows only
 * while the favorite section is selected, and is empty otherwise. A finished drag is applied to
 * the store later, as a chain of neighbour swaps.
 */
package app.favorites.list;

import androidx.annotation.NonNull;

import app.main2.PlaylistsView;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import favorite.FavoriteVisibility;
import favorites.FavoriteManager;
import thread.handler.Scheduler;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesPresenter implements FavoritesLifecycle {

    private final FavoritesScreen screen;
    private final FavoriteManager favoriteManager;
    private final PlaylistsView mainActivityManager;
    private final SectionNavigator mainActivitySectionManager;
    private final Scheduler threadMainPost;
    private final FavoriteVisibility swapModeManager;
    /**
     * These listeners are built in field initializers, but they read the screen and managers only
     * when invoked, after the constructor has set them.
     */
    private final FavoriteManager.FavoritesListener changeListener = createChangeListener();
    private final PlaylistsView.Toggleable mainActivityListener = createMainActivityListener();
    private final SectionNavigator.SectionListener sectionListener = createSectionListener();

    public FavoritesPresenter(@NonNull final FavoritesScreen screen,
                              @NonNull final FavoriteManager favoriteManager,
                              @NonNull final PlaylistsView mainActivityManager,
                              @NonNull final SectionNavigator
                                              mainActivitySectionManager,
                              @NonNull final Scheduler threadMainPost,
                              @NonNull final FavoriteVisibility swapModeManager) {

        this.screen = screen;
        this.favoriteManager = favoriteManager;
        this.mainActivityManager = mainActivityManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.threadMainPost = threadMainPost;
        this.swapModeManager = swapModeManager;
    }

    @NonNull
    private FavoriteManager.FavoritesListener createChangeListener() {
        return new FavoriteManager.FavoritesListener() {
            @Override
            public void onChanged(@NonNull final FavoriteManager.ChangeReason changeReason) {
                // A TWO_SWAPPED change skips the reload; any other reason rebuilds the list.
                if(changeReason == FavoriteManager.ChangeReason.TWO_SWAPPED) return;
                updateList();
            }
        };
    }

    @NonNull
    private PlaylistsView.Toggleable createMainActivityListener() {
        return new PlaylistsView.Toggleable() {
            @Override
            public void onLoading(final boolean state) {
                // The loading flag is passed straight through as the drag-enabled flag.
                screen.setDragEnabled(state);
            }
        };
    }

    @NonNull
    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {
            @Override
            public void onSameSectionSelected() {
                // Reselecting the favorite section enables drag; reselecting another section does
                // nothing.
                if (isFavoriteSectionSelected()) screen.setDragEnabled(true);
            }

            @Override
            public void onSectionChanged() {
                updateList();
                updateFavoriteModeView();
                // On entering the favorite section, drag starts out disabled, after the list and
                // mode view are refreshed.
                if (isFavoriteSectionSelected()) screen.setDragEnabled(false);
            }
        };
    }

    @NonNull
    private List<?> loadFavoriteList() {
        final List<String> list = favoriteManager.getUrls();
        // Each favorite URL becomes one row view model, in the order the store returns them.
        return MusicRowViewModel.FACTORY.createAll(list);
    }

    private static void moveFavorite(@NonNull final FavoritesPresenter self,
                                     final int fromPosition,
                                     final int toPosition) {
        // A drag moves the row from one place to another, as the list showed it: the store
        // carries it there one exchange of neighbours at a time.
        final int step = fromPosition < toPosition ? 1 : -1;
        // Example: from 1 to 4 swaps (1,2), (2,3), (3,4); from 4 to 1 swaps (4,3), (3,2), (2,1);
        // equal positions swap nothing.
        for (int position = fromPosition; position != toPosition; position += step) {
            self.favoriteManager.swap(position, position + step);
        }
        // Swap mode is hidden after the move, even when no swap took place.
        self.swapModeManager.hide();
    }

    private boolean isFavoriteSectionSelected() {
        final MainActivitySection section = mainActivitySectionManager.getSection();
        return section == MainActivitySection.FAVORITE;
    }

    private void updateList() {
        // Outside the favorite section an empty list is shown instead of stale favorites.
        final List<?> list = !isFavoriteSectionSelected()
                ? new ArrayList<>()
                : loadFavoriteList();
        screen.showItems(list);
    }

    private void updateFavoriteModeView() {
        final boolean visible = isFavoriteSectionSelected();
        screen.setFavoriteModeVisible(visible);
    }

    @Override
    public void onStart() {
        favoriteManager.addListener(changeListener);
        mainActivityManager.addLoadingListener(mainActivityListener);
        mainActivitySectionManager.addListener(sectionListener);
        refreshAll();
    }

    @Override
    public void onStop() {
        favoriteManager.removeListener(changeListener);
        mainActivityManager.removeLoadingListener(mainActivityListener);
        mainActivitySectionManager.removeListener(sectionListener);
    }

    @Override
    public void refreshItems() {
        // Forwarded unchanged to the playlists view, as showPlaceholder is.
        mainActivityManager.refreshItems();
    }

    @Override
    public void showPlaceholder() {
        mainActivityManager.showPlaceholder();
    }

    @Override
    public void onItemMoved(final int fromPosition, final int toPosition) {
        // The move runs later on the scheduler after a 250L delay, using both positions as
        // captured now.
        threadMainPost.postDelayed(250L, () -> moveFavorite(this, fromPosition, toPosition));

    }

    private void refreshAll() {
        // Called from onStart so a restarted screen shows current data.
        updateList();
        updateFavoriteModeView();
    }
}
