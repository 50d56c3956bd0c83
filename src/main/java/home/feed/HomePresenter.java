/*
 * Keeps a HomeView in step with the section navigator, the main list provider and the playlists
 * loader. start starts the provider, registers three listeners and pushes the full state; stop
 * unregisters those same listener instances. A section change re-pushes items, the home flag and
 * toolbar visibility. A provider change re-pushes only items, and loading events from
 * PlaylistsView drive the refresh indicator. resume and pause forward straight to PlaylistsView.
 */
package home.feed;

import androidx.annotation.NonNull;

import java.util.List;

import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;

import app.mainactivity.list.MainListProvider;

import app.main2.PlaylistsView;

public final class HomePresenter implements HomeLifecycle {

    private final HomeView screen;
    private final PlaylistsView mainActivityManager;
    private final SectionNavigator mainActivitySectionManager;
    private final MainListProvider homeManager;

    private final PlaylistsView.Toggleable mainActivityListener;
    private final SectionNavigator.SectionListener sectionListener;
    private final MainListProvider.MainListListener navigationListener;

    public HomePresenter(@NonNull HomeView screen,
                         @NonNull PlaylistsView mainActivityManager,
                         @NonNull SectionNavigator mainActivitySectionManager,
                         @NonNull MainListProvider homeManager) {
        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.homeManager = homeManager;

        // Each listener is built once and kept in a final field, so stop passes remove the same
        // instance that start passed to add.
        mainActivityListener = createMainActivityListener();
        sectionListener = createSectionListener();
        navigationListener = createNavigationListener();
    }

    private PlaylistsView.Toggleable createMainActivityListener() {
        return new PlaylistsView.Toggleable() {
            @Override
            public void onLoading(boolean refreshing) {
                screen.setRefreshing(refreshing);
            }
        };
    }

    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {

            @Override
            public void onSameSectionSelected() {
                // Reselecting a featured section turns the refresh indicator on; reselecting any
                // other section does nothing.
                if (isFeaturedSelected()) {
                    screen.setRefreshing(true);
                }
            }

            @Override
            public void onSectionChanged() {
                updateItems();
                updateHomeVisibility();
                updateToolbarState();
                // Entering a featured section clears any refresh indicator still shown.
                if (isFeaturedSelected()) {
                    screen.setRefreshing(false);
                }
            }
        };
    }

    private MainListProvider.MainListListener createNavigationListener() {
        return new MainListProvider.MainListListener() {
            @Override
            public void onChanged() {
                updateItems();
            }
        };
    }

    /**
     * Featured means one of four sections (HOME, MOOD, PLAYLIST, STYLE); the toolbar is visible
     * only for these, while setHomeSelected is true for HOME alone.
     */
    private boolean isFeaturedSelected() {
        final MainActivitySection section = mainActivitySectionManager.getSection();
        //noinspection RedundantIfStatement
        if (section == MainActivitySection.HOME
                || section == MainActivitySection.MOOD
                || section == MainActivitySection.PLAYLIST
                || section == MainActivitySection.STYLE) {
            return true;
        }
        return false;
    }

    private boolean isHomeSelected() {
        return mainActivitySectionManager.getSection() == MainActivitySection.HOME;
    }

    @NonNull
    private List<Object> loadItems() {
        return homeManager.getItems();
    }

    /**
     * Runs the same three updates as onSectionChanged, without the indicator reset.
     */
    private void refresh() {
        updateItems();
        updateHomeVisibility();
        updateToolbarState();
    }

    private void updateItems() {
        final List<Object> list = loadItems();
        screen.setItems(list);
    }

    private void updateHomeVisibility() {
        final boolean selected = isHomeSelected();
        screen.setHomeSelected(selected);
    }

    private void updateToolbarState() {
        final boolean visible = isFeaturedSelected();
        screen.setToolbarVisible(visible);
    }

    @Override
    public void start() {
        // The provider is started before refresh reads its items.
        homeManager.start();
        mainActivityManager.addLoadingListener(mainActivityListener);
        mainActivitySectionManager.addListener(sectionListener);
        homeManager.addListener(navigationListener);
        // Pushes the current state once, so the view is filled without waiting for a listener
        // callback.
        refresh();
    }

    @Override
    public void stop() {
        mainActivityManager.removeLoadingListener(mainActivityListener);
        mainActivitySectionManager.removeListener(sectionListener);
        homeManager.removeListener(navigationListener);
    }

    @Override
    public void resume() {
        // Asks PlaylistsView to reload; progress comes back through mainActivityListener while it
        // is registered.
        mainActivityManager.refreshItems();
    }

    @Override
    public void pause() {
        // Shows the placeholder while the screen is paused.
        mainActivityManager.showPlaceholder();
    }
}
