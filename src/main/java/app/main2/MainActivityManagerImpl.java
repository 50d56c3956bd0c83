/*
 * Runs the main screen's list: for the current MainActivitySection it decides the rows, the title
 * and the loading state, and pushes them to registered view callbacks. Public show methods and
 * private on...Selected methods each hide the player's bottom bar, set the title, build row models
 * and end in publishRows. publishRows hands the rows to every content view and then switches
 * loading off. URL lists, search results and the last playlist id are cached so onSectionChanged
 * can redraw a section later. Listeners registered in the constructor react to download,
 * favourite, history, permission, playlist, product and section changes by calling back into these
 * same redraw paths. Seven callback lists hold the view side, and each list's add method keeps
 * duplicates out.
 */
package app.main2;

import android.util.Log;

import com.zalnelia.android.apps.music.store_splash_activity.StoreSplashActivity;

import app.factory.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

import app.download.DownloadManager;
import app.search3.SearchEmptyModel;
import favorites.FavoriteManager;
import app.history.HistoryManager;
import mood.Mood;
import app.branenia.MoodViewManager;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import permission.PermissionManager;
import player.ui.BottomBarVisibility;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;
import app.playlist.PlaylistItem;
import app.playlist2.PlaylistViewManager;
import app.search.SearchResult;
import app.search.channel.SearchChannelModel;
import app.searchplaylist.SearchPlaylistViewModel;
import app.style.StyleType;
import app.style2.StyleViewManager;
import product.YoutubeProductManager;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivityManagerFactory builds this with all twelve dependencies taken from the service
 * locator.
 */
public final class MainActivityManagerImpl implements PlaylistsView {
    /**
     * Content views: they receive rows, clear, loading, resume and pause, and isShowing consults
     * them.
     */
    private final ArrayList<PlaylistsView.PlaylistContentView> activityLogics;
    private final MainActivityStringProvider mainActivityStringProvider;
    private final SectionNavigator mainActivitySectionManager;
    private final BottomBarVisibility audioPlayerBottomBarViewManager;
    /**
     * Top bars, told through onTitleChanged whenever setTitle runs.
     */
    private final ArrayList<PlaylistsView.Refreshable> topBarLogics;
    /**
     * Bottom bars: they get typed text from notifyTextChanged and onFinish from finishView.
     */
    private final ArrayList<PlaylistsView.ItemActions> bottomBarLogics;
    private final ArrayList<PlaylistsView.Scrollable> itemsListeners;
    private final ArrayList<PlaylistsView.Dismissible> refreshListeners;
    private final FavoriteManager favoriteManager;
    private final HistoryManager historyManager;
    private final MoodViewManager moodViewManager;
    /**
     * Receive onShow from refreshItems and onHide from showPlaceholder.
     */
    private final ArrayList<PlaylistsView.Selectable> styleListeners;
    /**
     * Receive every loading change, including the false that ends each publishRows.
     */
    private final ArrayList<PlaylistsView.Toggleable> loadingListeners;
    private final PlaylistManager playlistManager;
    private final PlaylistViewManager playlistViewManager;
    private final StyleViewManager styleViewManager;

    /**
     * These listener objects are built in field initializers, which run before the constructor
     * body. Their bodies read mainActivitySectionManager only when an event arrives, and by then
     * the constructor has assigned it and registered them.
     */
    private final DownloadManager.DeleteListener downloadListener = createDownloadListener();
    private final FavoriteManager.FavoritesListener favoritesListener = createFavoritesListener();
    private final PlaylistManager.PlaylistListener playlistListener = createPlaylistListener();
    private final HistoryManager.HistoryListener historyListener = createHistoryListener();
    private final SectionNavigator.SectionListener sectionListener = createSectionListener();
    private final PermissionManager.Listener permissionListener = createPermissionListener();
    private final YoutubeProductManager.Listener youtubeListener = createYoutubeListener();

    /**
     * Holds the URLs last shown by showStyle, showMood or showPlaylist(String). Whichever of these
     * ran last decides what a STYLE or MOOD redraw shows.
     */
    private final ArrayList<String> mediaUrls = new ArrayList<>();
    /**
     * This list and the next two keep the last URLs for HOME_CHANNEL, SEARCH_PLAYLIST and
     * SEARCH_CHANNEL, so onSectionChanged can redraw those sections.
     */
    private final ArrayList<String> homeChannelUrls = new ArrayList<>();
    private final ArrayList<String> searchPlaylistUrls = new ArrayList<>();
    private final ArrayList<String> searchChannelUrls = new ArrayList<>();

    /**
     * Set only by showPlaylist(String) and null until the first such call.
     */
    private String playlistId;

    /**
     * Replaced by showSearchContents and emptied by openSearch. A SEARCH redraw while results are
     * still pending therefore yields the empty-result row.
     */
    private final ArrayList<SearchResult.SearchResultItem> searchContents = new ArrayList<>();

    /**
     * Starts as the music title and changes only through setTitle. The search, channel and
     * search-playlist redraws reuse it as their title.
     */
    private String title;

    public MainActivityManagerImpl(
            BottomBarVisibility audioPlayerBottomBarViewManager,
            DownloadManager downloadManager,
            FavoriteManager favoriteManager,
            HistoryManager historyManager,
            SectionNavigator mainActivitySectionManager,
            MainActivityStringProvider mainActivityStringProvider,
            MoodViewManager moodViewManager,
            PermissionManager permissionExternalStorageManager,
            PlaylistManager playlistManager,
            PlaylistViewManager playlistViewManager,
            StyleViewManager styleViewManager,
            YoutubeProductManager youtubeProductManager
    ) {
        // Every dependency is checked for null, and the exception names it, before anything is
        // stored or any listener is registered.
        Intrinsics.checkNotNullParameter(audioPlayerBottomBarViewManager, "audioPlayerBottomBarViewManager");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(favoriteManager, "favoriteManager");
        Intrinsics.checkNotNullParameter(historyManager, "historyManager");
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(mainActivityStringProvider, "mainActivityStringProvider");
        Intrinsics.checkNotNullParameter(moodViewManager, "moodViewManager");
        Intrinsics.checkNotNullParameter(permissionExternalStorageManager, "permissionExternalStorageManager");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(playlistViewManager, "playlistViewManager");
        Intrinsics.checkNotNullParameter(styleViewManager, "styleViewManager");
        Intrinsics.checkNotNullParameter(youtubeProductManager, "youtubeProductManager");

        // The download, permission and product managers are not kept; they are used only to
        // register listeners below.
        this.audioPlayerBottomBarViewManager = audioPlayerBottomBarViewManager;
        this.favoriteManager = favoriteManager;
        this.historyManager = historyManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.mainActivityStringProvider = mainActivityStringProvider;
        this.moodViewManager = moodViewManager;
        this.playlistManager = playlistManager;
        this.playlistViewManager = playlistViewManager;
        this.styleViewManager = styleViewManager;

        activityLogics = new ArrayList<>();
        topBarLogics = new ArrayList<>();
        bottomBarLogics = new ArrayList<>();
        itemsListeners = new ArrayList<>();
        refreshListeners = new ArrayList<>();
        styleListeners = new ArrayList<>();
        loadingListeners = new ArrayList<>();

        // The first title is the same one onHomeSelected sets.
        title = mainActivityStringProvider.getMusicTitle();

        downloadManager.addDeleteListener(downloadListener);
        favoriteManager.addListener(favoritesListener);
        permissionExternalStorageManager.addListener(permissionListener);
        historyManager.addListener(historyListener);
        playlistManager.addListener(playlistListener);
        youtubeProductManager.addListener(youtubeListener);

        // Once this section listener is added, every section change redraws through
        // onSectionChanged.
        mainActivitySectionManager.addListener(sectionListener);
    }

    private DownloadManager.DeleteListener createDownloadListener() {
        return new DownloadManager.DeleteListener() {
            @Override
            public void onChanged() {
                // Deletions are ignored unless the download section is current; if it is, that
                // section is rebuilt.
                if (mainActivitySectionManager.getSection() != MainActivitySection.DOWNLOAD) {
                    return;
                }
                onDownloadSelected();
            }
        };
    }

    private FavoriteManager.FavoritesListener createFavoritesListener() {
        return new FavoriteManager.FavoritesListener() {
            @Override
            public void onChanged(FavoriteManager.ChangeReason changeReason) {
                // The change reason is not consulted. Any favourites change while FAVORITE is
                // current rebuilds the section and recomputes the singular or plural title.
                if (mainActivitySectionManager.getSection() == MainActivitySection.FAVORITE) {
                    onFavoriteSelected();
                }
            }
        };
    }

    private HistoryManager.HistoryListener createHistoryListener() {
        return new HistoryManager.HistoryListener() {
            @Override
            public void onChanged() {
                if (mainActivitySectionManager.getSection() == MainActivitySection.HISTORY) {
                    // Routed through onSectionChanged, which for HISTORY runs onHistorySelected
                    // and rereads historyManager.getHistory.
                    onSectionChanged(MainActivitySection.HISTORY);
                }
            }
        };
    }

    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {
            @Override
            public void onSameSectionSelected() {
                // Reselecting the same section is left to the interface's default behaviour;
                // nothing is redrawn here.
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }

            @Override
            public void onSectionChanged() {
                // Qualified with the outer class because this listener's own no-argument
                // onSectionChanged would otherwise shadow the outer method.
                MainActivityManagerImpl.this.onSectionChanged(mainActivitySectionManager.getSection());
            }
        };
    }

    private PermissionManager.Listener createPermissionListener() {
        return new PermissionManager.Listener() {
            @Override
            public void onPermissionChanged() {
                // A permission change redraws whichever section is current, with no filter.
                onSectionChanged(mainActivitySectionManager.getSection());
            }
        };
    }

    private PlaylistManager.PlaylistListener createPlaylistListener() {
        return new PlaylistManager.PlaylistListener() {
            @Override
            public void onPlaylistsChanged() {
                MainActivitySection section = mainActivitySectionManager.getSection();
                // Only HOME, PLAYLISTS and PLAYLIST are redrawn. For PLAYLIST the cached
                // playlistId is looked up again in playlistManager.
                if (section == MainActivitySection.HOME || section == MainActivitySection.PLAYLISTS
                        || section == MainActivitySection.PLAYLIST) {
                    onSectionChanged(section);
                }
            }
        };
    }

    private YoutubeProductManager.Listener createYoutubeListener() {
        return new YoutubeProductManager.Listener() {
            @Override
            public void onChanged() {
                MainActivitySection section = mainActivitySectionManager.getSection();
                // Product changes redraw only HOME and SETTINGS; every other section keeps its
                // rows.
                if (section == MainActivitySection.HOME) {
                    onHomeSelected();
                } else if (section == MainActivitySection.SETTINGS) {
                    onSettingsSelected();
                }
            }
        };
    }

    /**
     * Each cached list is copied before it is passed on. The show methods clear their cache field
     * and then refill it from their argument, so passing the field itself would empty it before
     * the refill. Sections not named in this chain are left as they are.
     */
    private void onSectionChanged(MainActivitySection section) {
        // STYLE and MOOD are redrawn from the cached mediaUrls and keep the current title.
        if (section == MainActivitySection.HOME) {
            onHomeSelected();
        } else if (section == MainActivitySection.STYLE
                || section == MainActivitySection.MOOD) {
            // Unlike showStyle and showMood, this path calls neither setSection nor the style or
            // mood view manager.
            audioPlayerBottomBarViewManager.setVisible(false);
            publishRows(MusicRowViewModel.FACTORY.createAll(new ArrayList<>(mediaUrls)));
        } else if (section == MainActivitySection.PLAYLISTS) {
            onPlaylistsSelected();
        } else if (section == MainActivitySection.FAVORITE) {
            onFavoriteSelected();
        } else if (section == MainActivitySection.SETTINGS) {
            onSettingsSelected();
        } else if (section == MainActivitySection.DOWNLOAD) {
            onDownloadSelected();
        } else if (section == MainActivitySection.HISTORY) {
            onHistorySelected();
        } else if (section == MainActivitySection.SEARCH) {
            // Goes through showSearchContents again, so the section is set to SEARCH and the rows
            // are rebuilt from the copied results.
            showSearchContents(title, new ArrayList<>(searchContents));
        } else if (section == MainActivitySection.HOME_CHANNEL) {
            showHomeChannel(title, new ArrayList<>(homeChannelUrls));
        } else if (section == MainActivitySection.SEARCH_PLAYLIST) {
            showSearchPlaylist(title, new ArrayList<>(searchPlaylistUrls));
        } else if (section == MainActivitySection.SEARCH_CHANNEL) {
            // channel results are shown through the search playlist view
            showPlaylist(title, new ArrayList<>(searchChannelUrls));
        } else if (section == MainActivitySection.PLAYLIST) {
            if (playlistId != null) {
                // Looks the playlist up by id again, so a renamed or edited playlist shows its
                // current name and URLs.
                showPlaylist(playlistId);
            } else {
                // without a known playlist, fall back to the playlist overview
                onPlaylistsSelected();
            }
        }
    }

    /**
     * Replaces the cached results, switches to SEARCH and builds one row per recognised item: a
     * music row for each URL item, a SearchPlaylistViewModel for each playlist item and a
     * SearchChannelModel for each channel item. Any other item type adds no row.
     */
    @Override
    public void showSearchContents(String title, List<? extends SearchResult.SearchResultItem> contents) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(contents, "contents");
        this.searchContents.clear();
        this.searchContents.addAll(contents);
        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.SEARCH);
        setTitle(title);

        ArrayList<Object> rows = new ArrayList<>();
        // Every music row receives this same URL list together with its own position in it.
        List<String> urls = SearchResult.SearchResultUrlItem.Companion.extractUrls(contents);
        // index advances only on URL items. For contents [url A, playlist P, url B], the two music
        // rows get 0 and 1, and P takes no index.
        int index = 0;
        for (SearchResult.SearchResultItem item : contents) {
            if (item instanceof SearchResult.SearchResultUrlItem) {
                rows.add(MusicRowViewModel.FACTORY.create(urls, index));
                index++;
            }
            if (item instanceof SearchResult.SearchResultPlaylistItem) {
                rows.add(new SearchPlaylistViewModel(((SearchResult.SearchResultPlaylistItem) item).getPlaylistId()));
            }
            if (item instanceof SearchResult.SearchResultChannelItem) {
                rows.add(new SearchChannelModel(((SearchResult.SearchResultChannelItem) item).getChannelId()));
            }
        }
        // When no items are recognised, including when contents is empty, one SearchEmptyModel
        // carrying the title is shown instead of a blank list.
        if (rows.isEmpty()) {
            rows.add(new SearchEmptyModel(title));
        }
        publishRows(rows);
    }

    /**
     * Switches to STYLE, records the chosen style in StyleViewManager and shows one music row per
     * URL.
     */
    @Override
    public void showStyle(StyleType mainActivityStyleType, String title, List<String> urls) {
        Intrinsics.checkNotNullParameter(mainActivityStyleType, "mainActivityStyleType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(urls, "urls");

        mediaUrls.clear();
        mediaUrls.addAll(urls);
        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.STYLE);
        styleViewManager.setSelectedStyle(mainActivityStyleType);
        setTitle(title);

        // The URLs are stored in mediaUrls and shown as music rows.
        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(urls);

        publishRows(rows);
    }

    @Override
    public void removeBottomBarLogic(PlaylistsView.ItemActions bottomBarLogic) {
        Intrinsics.checkNotNullParameter(bottomBarLogic, "bottomBarLogic");

        // Removing a callback that was never added does nothing.
        bottomBarLogics.remove(bottomBarLogic);
    }

    @Override
    public void removeStyleListener(PlaylistsView.Selectable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        styleListeners.remove(listener);
    }

    @Override
    public void removeTopBarLogic(PlaylistsView.Refreshable topBarLogic) {
        Intrinsics.checkNotNullParameter(topBarLogic, "topBarLogic");

        topBarLogics.remove(topBarLogic);
    }

    /**
     * Every content view gets the same list object. Loading is then switched off for content views
     * and loading listeners, which is how every show path ends its loading state. With no content
     * views registered, only the loading listeners hear anything.
     */
    public void publishRows(List<?> rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        for (PlaylistsView.PlaylistContentView activityLogic : activityLogics) {
            activityLogic.setRows(rows);
        }
        setLoading(false);
    }

    /**
     * The title is stored before the loop because onTitleChanged carries no value. A top bar that
     * calls getTitle inside the callback therefore sees the new text.
     */
    public void setTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.title = text;
        for (PlaylistsView.Refreshable topBarLogic : topBarLogics) {
            topBarLogic.onTitleChanged();
        }
    }

    /**
     * Does not touch the loading state; openSearch follows it with setLoading(true).
     */
    @Override
    public void clearItems() {
        for (PlaylistsView.PlaylistContentView activityLogic : activityLogics) {
            activityLogic.clear();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Content views hear the change before loading listeners do.
        for (PlaylistsView.PlaylistContentView activityLogic : activityLogics) {
            activityLogic.setLoading(loading);
        }
        for (PlaylistsView.Toggleable loadingListener : loadingListeners) {
            loadingListener.onLoading(loading);
        }
    }

    @Override
    public void refreshItems() {
        // onShow goes to the style listeners here; showPlaceholder sends onHide to the same list.
        for (PlaylistsView.Selectable listener : styleListeners) {
            listener.onShow();
        }
    }

    @Override
    public void showPlaceholder() {
        for (PlaylistsView.Selectable listener : styleListeners) {
            listener.onHide();
        }
    }

    @Override
    public void addBottomBarLogic(PlaylistsView.ItemActions bottomBarLogic) {
        Intrinsics.checkNotNullParameter(bottomBarLogic, "bottomBarLogic");

        // A second add of the same callback is ignored. The callback is then notified once, and a
        // single remove call unregisters it.
        if (bottomBarLogics.contains(bottomBarLogic)) {
            return;
        }
        bottomBarLogics.add(bottomBarLogic);
    }

    @Override
    public void notifyRefresh() {
        for (PlaylistsView.Dismissible listener : refreshListeners) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean isShowing() {
        // Returns true as soon as any content view reports showing. With no content views it
        // returns false.
        for (PlaylistsView.PlaylistContentView activityLogic : activityLogics) {
            if (activityLogic.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void notifyResume() {
        // Resume and pause reach only content views; the other callback lists hear nothing of
        // them.
        for (PlaylistsView.PlaylistContentView activityLogic : activityLogics) {
            activityLogic.onResume();
        }
    }

    @Override
    public void notifyPause() {
        for (PlaylistsView.PlaylistContentView activityLogic : activityLogics) {
            activityLogic.onPause();
        }
    }

    @Override
    public void notifyItemsChanged() {
        for (PlaylistsView.Scrollable itemsListener : itemsListeners) {
            itemsListener.onItemsChanged();
        }
    }

    @Override
    public void removeItemsListener(PlaylistsView.Scrollable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        itemsListeners.remove(listener);
    }

    @Override
    public void notifyTextChanged(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        // Only bottom bars receive the text; openSearch uses this to pass the query along.
        for (PlaylistsView.ItemActions bottomBarLogic : bottomBarLogics) {
            bottomBarLogic.onTextChanged(text);
        }
    }

    @Override
    public void removeLoadingListener(PlaylistsView.Toggleable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        loadingListeners.remove(listener);
    }

    @Override
    public void addActivityLogic(PlaylistsView.PlaylistContentView activityLogic) {
        Intrinsics.checkNotNullParameter(activityLogic, "activityLogic");
        // Same duplicate rule as the other add methods.
        if (activityLogics.contains(activityLogic)) {
            return;
        }
        activityLogics.add(activityLogic);
    }

    @Override
    public void addRefreshListener(PlaylistsView.Dismissible listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        if (refreshListeners.contains(listener)) {
            return;
        }
        refreshListeners.add(listener);
    }

    private void onFavoriteSelected() {
        audioPlayerBottomBarViewManager.setVisible(false);

        List<String> favoriteUrls = favoriteManager.getUrls();
        int size = favoriteUrls.size();
        // Fewer than two favourites selects the singular title. Zero or one URL gives
        // getFavoriteTitle, and two or more give getFavoritesTitle. Only the count is used here;
        // the URLs do not become rows.
        String title = size < 2
                ? mainActivityStringProvider.getFavoriteTitle()
                : mainActivityStringProvider.getFavoritesTitle();

        setTitle(title);

        // The favourites rows are shown over this list by app.favorites.list.FavoritesView.
        List<Object> rows = new ArrayList<>();

        publishRows(rows);
    }

    /**
     * Remembers the id both here and in PlaylistViewManager, loads the playlist from
     * playlistManager, caches its URLs in mediaUrls and shows them under the playlist's name.
     */
    @Override
    public void showPlaylist(String playlistId) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        // Stored first so that a later PLAYLIST redraw reopens this same playlist.
        this.playlistId = playlistId;
        playlistViewManager.setPlaylistId(playlistId);
        Playlist playlist = playlistManager.getPlaylist(playlistId);
        List<String> urls = playlist.getMusicUrls();

        mediaUrls.clear();
        mediaUrls.addAll(urls);

        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.PLAYLIST);

        setTitle(playlist.getName());

        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(urls);

        publishRows(rows);
    }

    @Override
    public void removeRefreshListener(PlaylistsView.Dismissible listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        refreshListeners.remove(listener);
    }

    @Override
    public void addStyleListener(PlaylistsView.Selectable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        if (styleListeners.contains(listener)) {
            return;
        }
        styleListeners.add(listener);
    }

    @Override
    public void addLoadingListener(PlaylistsView.Toggleable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        if (loadingListeners.contains(listener)) {
            return;
        }
        loadingListeners.add(listener);
    }

    @Override
    public void removeActivityLogic(PlaylistsView.PlaylistContentView activityLogic) {
        Intrinsics.checkNotNullParameter(activityLogic, "activityLogic");

        activityLogics.remove(activityLogic);
    }

    @Override
    public void finishView() {
        // Only bottom bars are told to finish.
        for (PlaylistsView.ItemActions bottomBarLogic : bottomBarLogics) {
            bottomBarLogic.onFinish();
        }
    }

    @Override
    public void addItemsListener(PlaylistsView.Scrollable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        if (itemsListeners.contains(listener)) {
            return;
        }
        itemsListeners.add(listener);
    }

    /**
     * Works like showStyle, but switches to MOOD, selects the mood in MoodViewManager and shares
     * the same mediaUrls cache.
     */
    @Override
    public void showMood(Mood mainActivityMoodType, String title, List<String> urls) {
        Intrinsics.checkNotNullParameter(mainActivityMoodType, "mainActivityMoodType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(urls, "urls");

        mediaUrls.clear();
        mediaUrls.addAll(urls);
        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.MOOD);
        moodViewManager.setSelectedMood(mainActivityMoodType);
        setTitle(title);

        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(urls);

        publishRows(rows);
    }

    @Override
    public void addTopBarLogic(PlaylistsView.Refreshable topBarLogic) {
        Intrinsics.checkNotNullParameter(topBarLogic, "topBarLogic");
        if (topBarLogics.contains(topBarLogic)) {
            return;
        }
        topBarLogics.add(topBarLogic);
    }

    @Override
    public void showSearchPlaylist(String title, List<String> urls) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(urls, "urls");

        Log.d("jm/debug", "MainActivityManagerImpl.showSearchPlaylist | ");
        // Kept so that a SEARCH_PLAYLIST redraw can rebuild these rows.
        this.searchPlaylistUrls.clear();
        this.searchPlaylistUrls.addAll(urls);
        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.SEARCH_PLAYLIST);
        setTitle(title);
        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(urls);
        publishRows(rows);
    }

    /**
     * Opens the search section for a query whose results are still to come: the search box shows
     * the query, and the list is cleared and loading until showSearchContents delivers them.
     */
    @Override
    public void openSearch(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Old results are dropped first, so a redraw before the results arrive shows the
        // empty-result row rather than the previous results.
        this.searchContents.clear();
        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.SEARCH);
        setTitle(query);
        notifyTextChanged(query);
        // The list stays in loading until a publishRows call, such as the one in
        // showSearchContents, switches loading off.
        clearItems();
        setLoading(true);
    }

    /**
     * Shows a searched channel's songs in the SEARCH_CHANNEL section; the URLs are kept so the
     * section can be redrawn.
     */
    @Override
    public void showPlaylist(String title, List<String> urls) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(urls, "urls");
        // Kept so that a SEARCH_CHANNEL redraw can rebuild these rows.
        this.searchChannelUrls.clear();
        this.searchChannelUrls.addAll(urls);
        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.SEARCH_CHANNEL);
        setTitle(title);
        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(urls);
        publishRows(rows);
    }

    /**
     * Opens the store splash, whose buy button starts the full-version purchase.
     */
    @Override
    public void showFullVersion() {
        // Starts the splash with the context held by the service locator; the section, title and
        // rows stay unchanged.
        StoreSplashActivity.Companion.start(ServiceLocator.accessor.getContext());
    }

    /**
     * Publishes one PlaylistItem per playlist, in the order playlistManager.getAll returns them.
     * With no playlists an empty list is published. The title is the literal Playlist.
     */
    private void onPlaylistsSelected() {
        audioPlayerBottomBarViewManager.setVisible(false);
        setTitle("Playlist");

        List<Object> rows = new ArrayList<>();
        List<Playlist> playlists = playlistManager.getAll();

        for (Playlist playlist : playlists) {
            rows.add(new PlaylistItem(playlist));
        }

        publishRows(rows);
    }

    /**
     * Switches to HOME_CHANNEL and shows one music row per URL under the given title.
     */
    @Override
    public void showHomeChannel(String title, List<String> urls) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(urls, "urls");
        this.homeChannelUrls.clear();
        this.homeChannelUrls.addAll(urls);
        audioPlayerBottomBarViewManager.setVisible(false);
        mainActivitySectionManager.setSection(MainActivitySection.HOME_CHANNEL);
        setTitle(title);
        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(urls);
        publishRows(rows);
    }


    /**
     * Uses the same music title the constructor starts with, then publishes an empty list.
     */
    private void onHomeSelected() {
        audioPlayerBottomBarViewManager.setVisible(false);
        setTitle(mainActivityStringProvider.getMusicTitle());

        // The home rows are shown over this list by home.feed.HomeFeedView.
        List<Object> rows = new ArrayList<>();

        publishRows(rows);
    }

    /**
     * Sets the download title and publishes an empty list, which also ends loading.
     */
    private void onDownloadSelected() {
        audioPlayerBottomBarViewManager.setVisible(false);
        setTitle(mainActivityStringProvider.getDownloadTitle());

        // The download rows are shown over this list by app.home2.DownloadHomeView.
        List<Object> rows = new ArrayList<>();

        publishRows(rows);
    }

    /**
     * Shows one music row per URL from historyManager.getHistory, under the history title.
     */
    private void onHistorySelected() {
        audioPlayerBottomBarViewManager.setVisible(false);
        List<String> historyUrls = historyManager.getHistory();

        setTitle(mainActivityStringProvider.getHistoryTitle());

        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(historyUrls);
        publishRows(rows);
    }

    /**
     * Sets the settings title and publishes an empty list, which also ends loading.
     */
    private void onSettingsSelected() {
        audioPlayerBottomBarViewManager.setVisible(false);
        setTitle(mainActivityStringProvider.getSettingsTitle());
        // The settings rows are shown over this list by app.main.MainSectionsView.
        List<Object> rows = new ArrayList<>();
        publishRows(rows);
    }
}
