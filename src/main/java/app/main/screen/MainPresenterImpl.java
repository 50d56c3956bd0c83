/*
 * Presents the main screen by reading state from a set of managers and pushing panel visibility,
 * colours and section choices into a MainScreen. The constructor stores the managers and builds
 * one listener object per event source. onStart registers all of them and then runs refreshAll so
 * the screen matches current state, and onStop unregisters the same objects. Listener callbacks
 * and view events both funnel into a few refresh methods (refreshSearchState, updateSearchHint,
 * updateSections, updateColors, updateNavigation). These recompute screen state from the managers
 * each time rather than keeping copies of their own.
 */
package app.main.screen;

import app.analytics2.AnalyticsEventManager;
import app.config.AppConfig;
import app.download.DownloadManager;
import favorites.FavoriteManager;
import app.library.LibrarySection;
import app.main2.PlaylistsView;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import app.search.SearchController;
import app.search.SearchResult.SearchResultStatus;
import theme.Theme;
import theme.ThemeManager;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import mainactivity.OnBoardingManager;
import player.PlayerState;
import splash.SplashPolicy;
import suggestion.SuggestionSource;

public final class MainPresenterImpl implements MainPresenter {
  private final MainScreen screen;
  
  private final AnalyticsEventManager analyticsEventManager;
  private final DownloadManager downloadManager;
  private final FavoriteManager favoriteManager;
  private final PlaylistsView mainActivityManager;
  private final app.library.SearchController mainActivityBottomBarManager;
  private final SectionNavigator mainActivitySectionManager;
  private final OnBoardingManager onBoardingManager;
  private final AppConfig remoteConfigManager;
  private final SearchController searchManager;
  private final SplashPolicy storeSplashManager;
  private final SuggestionSource suggestionManager;
  private final ThemeManager themeManager;
  private final PlayerState tutorialManager;

  private final PlaylistsView.ItemActions mainActivityListener;
  private final DownloadManager.ProgressListener downloadListener;
  private final FavoriteManager.FavoritesListener favoriteListener;
  private final SectionNavigator.SectionListener sectionListener;
  private final PlaylistsView.Selectable mainActivityBottomBarListener;
  private final PlaylistsView.Dismissible mainActivityListenerEx;
  private final PlaylistsView.Scrollable sectionSelectionListener;
  private final AppConfig.InitializedListener suggestionListener;
  private final SearchController.SearchControllerListener searchListener;
  private final ThemeManager.ThemeListener themeListener;
  private final PlayerState.PlayerStateListener tutorialListener;

  public MainPresenterImpl(
    MainScreen screen,
    AnalyticsEventManager analyticsEventManager,
    DownloadManager downloadManager,
    FavoriteManager favoriteManager,
    PlaylistsView mainActivityManager,
    app.library.SearchController mainActivityBottomBarManager,
    SectionNavigator mainActivitySectionManager,
    OnBoardingManager onBoardingManager,
    AppConfig remoteConfigManager,
    app.search.SearchController searchManager,
    SplashPolicy storeSplashManager,
    SuggestionSource suggestionManager,
    ThemeManager themeManager,
    PlayerState tutorialManager
  ) {
    // Each dependency is checked up front, so a null fails here with the parameter name instead of
    // later inside a callback.
    Intrinsics.checkNotNullParameter(screen, "screen");
    Intrinsics.checkNotNullParameter(analyticsEventManager, "analyticsEventManager");
    Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
    Intrinsics.checkNotNullParameter(favoriteManager, "favoriteManager");
    Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
    Intrinsics.checkNotNullParameter(mainActivityBottomBarManager, "mainActivityBottomBarManager");
    Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
    Intrinsics.checkNotNullParameter(onBoardingManager, "onBoardingManager");
    Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
    Intrinsics.checkNotNullParameter(searchManager, "searchManager");
    Intrinsics.checkNotNullParameter(storeSplashManager, "storeSplashManager");
    Intrinsics.checkNotNullParameter(suggestionManager, "suggestionManager");
    Intrinsics.checkNotNullParameter(themeManager, "themeManager");
    Intrinsics.checkNotNullParameter(tutorialManager, "tutorialManager");

    this.screen = screen;
    
    this.analyticsEventManager = analyticsEventManager;
    this.downloadManager = downloadManager;
    this.favoriteManager = favoriteManager;
    this.mainActivityManager = mainActivityManager;
    this.mainActivityBottomBarManager = mainActivityBottomBarManager;
    this.mainActivitySectionManager = mainActivitySectionManager;
    this.onBoardingManager = onBoardingManager;
    this.remoteConfigManager = remoteConfigManager;
    this.searchManager = searchManager;
    this.storeSplashManager = storeSplashManager;
    this.suggestionManager = suggestionManager;
    this.themeManager = themeManager;
    this.tutorialManager = tutorialManager;

    // Listeners are built once and kept in fields because onStart and onStop must pass the same
    // instances to add and remove; field names do not always match factory names, e.g.
    // sectionListener comes from createSectionSelectionListener.
    this.mainActivityListener = createMainActivityListener();
    this.downloadListener = createDownloadListener();
    this.favoriteListener = createFavoriteListener();
    this.sectionListener = createSectionSelectionListener();
    this.mainActivityBottomBarListener = createSectionChangeListener();
    this.mainActivityListenerEx = createSectionListener();
    this.sectionSelectionListener = createBottomBarListener();
    this.suggestionListener = createOnBoardingListener();
    this.searchListener = createSearchListener();
    this.themeListener = createThemeListener();
    this.tutorialListener = createTutorialListener();
  }

  /**
   * A started search empties the shown results; a completed one recomputes the loading, results
   * and clear-button visibility from the controller's stored result for the current text.
   */
  private SearchController.SearchControllerListener createSearchListener() {
    return new SearchController.SearchControllerListener() {
      @Override
      public void onSearchStarted(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        screen.clearSearchResults();
      }

      @Override
      public void onSearchCompleted(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        refreshSearchState();
      }
    };
  }

  /**
   * Theme changes reapply colours, and updateColors also redraws the section badges.
   */
  private ThemeManager.ThemeListener createThemeListener() {
    return new ThemeManager.ThemeListener() {
      @Override
      public void onThemeChanged() {
        updateColors();
      }
    };
  }

  /**
   * Any player-state change re-evaluates which panels the screen shows.
   */
  private PlayerState.PlayerStateListener createTutorialListener() {
    return new PlayerState.PlayerStateListener() {
      @Override
      public void onStateChanged() {
        updateNavigation();
      }
    };
  }

  /**
   * Returns true while onboarding holds navigation: always before the config reports INITIALIZED,
   * and afterwards only when the config offers onboarding and the onboarding manager reports it
   * not completed. For example, initialized, available and completed gives false.
   */
  private boolean isOnboardingActive() {
    // Until the remote config is initialized, onboarding is treated as pending.
    if (remoteConfigManager.getInitStatus() != AppConfig.InitStatus.INITIALIZED) {
      return true;
    }
    boolean onBoardingAvailable = remoteConfigManager.isOnBoardingAvailable();
    boolean onBoardingCompleted = onBoardingManager.isCompleted();
    return onBoardingAvailable && !onBoardingCompleted;
  }

  /**
   * Treats the download tab as a toggle and stops the player state first on both paths. If
   * DOWNLOAD is current it goes back to HOME. Otherwise it switches to DOWNLOAD, consults the
   * splash policy, then tells the playlists view its items changed.
   */
  private void onDownloadSectionSelected() {
    tutorialManager.stop();

    analyticsEventManager.downloadSectionClicked();

    if (mainActivitySectionManager.getSection() == MainActivitySection.DOWNLOAD) {
      // Opens home.
      mainActivitySectionManager.setSection(MainActivitySection.HOME);
    } else {
      mainActivitySectionManager.setSection(MainActivitySection.DOWNLOAD);
      // TUTORIAL_END takes precedence: DOWNLOAD_SECTION is only consulted when TUTORIAL_END
      // returns false, and its own result is not used.
      if (!storeSplashManager.shouldShow(SplashPolicy.Trigger.TUTORIAL_END)) {
        storeSplashManager.shouldShow(SplashPolicy.Trigger.DOWNLOAD_SECTION);
      }
      mainActivityManager.notifyItemsChanged();
    }
  }

  /**
   * Same toggle as the download tab without the player stop or splash checks: FAVORITE goes back
   * to HOME, and any other section moves to FAVORITE and refreshes the playlists view.
   */
  private void onFavoriteSectionSelected() {
    analyticsEventManager.favoriteSectionClicked();

    if (mainActivitySectionManager.getSection() == MainActivitySection.FAVORITE) {
      mainActivitySectionManager.setSection(MainActivitySection.HOME);
    } else {
      mainActivitySectionManager.setSection(MainActivitySection.FAVORITE);
      mainActivityManager.notifyItemsChanged();
    }
  }

  /**
   * The music tab maps to HOME. When HOME is already current it is set again without notifying the
   * playlists view; otherwise the view is notified after the switch.
   */
  private void onHomeSectionSelected() {
    analyticsEventManager.musicSectionClicked();

    if (mainActivitySectionManager.getSection() == MainActivitySection.HOME) {
      mainActivitySectionManager.setSection(MainActivitySection.HOME);
    } else {
      mainActivitySectionManager.setSection(MainActivitySection.HOME);
      mainActivityManager.notifyItemsChanged();
    }
  }

  /**
   * The player state is paused before the search for the screen's current text starts.
   */
  private void submitSearch() {
    tutorialManager.setPaused();

    String text = screen.getSearchText();

    searchManager.search(text, true);
  }

  /**
   * While the result for the current text is LOADING, the spinner shows and both the results and
   * the clear button hide. Otherwise the two are set as opposites, driven by isSearchDone.
   */
  private void refreshSearchState() {
    String text = screen.getSearchText();

    SearchResultStatus status = searchManager.getResult(text).getStatus();

    boolean isLoading = status == SearchResultStatus.LOADING;

    screen.setLoadingVisible(isLoading);

    if (isLoading) {
      screen.setSearchResultsVisible(false);
      screen.setClearButtonVisible(false);
    } else {
      // Done needs both success and the text equal to the controller's query. With text "abc",
      // query "abc" and LOADED_SUCCEEDED, results hide and clear shows. If the text becomes "abcd"
      // while the query is still "abc", results show and clear hides.
      boolean isSearchDone = status == SearchResultStatus.LOADED_SUCCEEDED
                             && Intrinsics.areEqual(text, searchManager.getQuery());

      screen.setSearchResultsVisible(!isSearchDone);
      screen.setClearButtonVisible(isSearchDone);
    }
  }

  /**
   * updateColors calls updateSections again, so sections are refreshed twice on this path.
   */
  private void refreshAll() {
    refreshSearchState();
    updateSearchHint();
    updateSections();
    updateColors();
    updateNavigation();
  }

  /**
   * The floating button shows for any non-empty text; whitespace counts here, unlike the blank
   * check in updateSections.
   */
  private void updateSearchHint() {
    CharSequence searchText = screen.getSearchText();

    screen.setFabVisible(searchText.length() > 0);
  }

  /**
   * Badges follow the current section: MUSIC is flagged for HOME, DOWNLOAD and FAVORITE for their
   * own sections, and the search badge for SEARCH. At most one of the four is flagged at a time.
   */
  private void updateSections() {
    MainActivitySection section = mainActivitySectionManager.getSection();

    Theme theme = themeManager.getTheme();

    int primaryColor = theme.getPrimaryTextColor();
    int accentColor = theme.getSeekBarColor();

    screen.setSectionBadge(LibrarySection.MUSIC, primaryColor, accentColor, section == MainActivitySection.HOME);
    screen.setSectionBadge(LibrarySection.DOWNLOAD, primaryColor, accentColor, section == MainActivitySection.DOWNLOAD);
    screen.setSectionBadge(LibrarySection.FAVORITE, primaryColor, accentColor, section == MainActivitySection.FAVORITE);
    screen.setSearchBadge(accentColor, section == MainActivitySection.SEARCH);

    // With search active and non-blank text, all three tabs are disabled. Otherwise MUSIC is
    // enabled and DOWNLOAD and FAVORITE only when they hold at least one item. For example, no
    // downloads and two favourites, not searching, gives MUSIC and FAVORITE enabled and DOWNLOAD
    // disabled.
    boolean isSearching = screen.isSearchActive() && !StringsKt.isBlank(screen.getSearchText());

    if (isSearching) {
      screen.setSectionEnabled(LibrarySection.MUSIC, false);
      screen.setSectionEnabled(LibrarySection.DOWNLOAD, false);
      screen.setSectionEnabled(LibrarySection.FAVORITE, false);
    } else {
      boolean isDownloadsEmpty = downloadManager.getDownloadedIds().isEmpty();
      boolean isFavoritesEmpty = favoriteManager.getUrls().isEmpty();

      screen.setSectionEnabled(LibrarySection.MUSIC, true);
      screen.setSectionEnabled(LibrarySection.DOWNLOAD, !isDownloadsEmpty);
      screen.setSectionEnabled(LibrarySection.FAVORITE, !isFavoritesEmpty);
    }
  }

  /**
   * The seek bar colour serves as the accent. Badges take these colours, so sections are redrawn
   * after they change.
   */
  private void updateColors() {
    Theme theme = themeManager.getTheme();

    screen.setBackgroundColor(theme.getBackgroundColor());

    screen.setPrimaryColor(theme.getPrimaryTextColor());

    screen.setAccentColor(theme.getSeekBarColor());

    updateSections();
  }

  /**
   * Returns early while onboarding is pending. When the player state is before paused, it is
   * attached, and the screen shows home with the bottom bar if the playlists view is showing, else
   * search results with main content. Otherwise it shows home and main content. The empty-state
   * choice then runs on every call that gets past onboarding.
   */
  private void updateNavigation() {
    if (isOnboardingActive()) {
      return;
    }

    if (tutorialManager.isBeforePaused()) {
      tutorialManager.attach();

      if (mainActivityManager.isShowing()) {
        screen.showHome();
        screen.showBottomBar();
      } else {
        screen.showSearchResults();
        screen.showMainContent();
      }
    } else {
      screen.showHome();
      screen.showMainContent();
    }

    if (tutorialManager.isPlayingWithDownloads()) {
      screen.showSearchEmptyState();
    } else {
      screen.showEmptyView();
    }
  }

  /**
   * Finishing in the playlists view hides the keyboard, and text coming from that view is copied
   * into the search field.
   */
  private PlaylistsView.ItemActions createMainActivityListener() {
    return new PlaylistsView.ItemActions() {
      @Override
      public void onFinish() {
        screen.hideKeyboard();
      }

      @Override
      public void onTextChanged(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        screen.setSearchText(text);
      }
    };
  }

  private DownloadManager.ProgressListener createDownloadListener() {
    return new DownloadManager.ProgressListener() {
      @Override
      public void onProgress(String youtubeId) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
      }

      @Override
      public void onError(String youtubeId) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
      }

      // Only the completion callback refreshes sections; progress and errors leave the screen
      // untouched.
      @Override
      public void onComplete(String youtubeId) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");

        // Sections refresh first, so a newly non-empty download list enables its tab before
        // openSection below may target it.
        updateSections();
        updateNavigation();

        // The count is taken after the completion, so the download tab opens only when exactly one
        // download now exists, e.g. the first one; later completions leave the current tab alone.
        boolean isOneDownloadAdded = downloadManager.getDownloadedIds().size() == 1;

        if (isOneDownloadAdded) {
          screen.openSection(LibrarySection.DOWNLOAD);
        }
      }
    };
  }

  /**
   * Every change refreshes section enablement, since an empty or non-empty favourites list toggles
   * the FAVORITE tab.
   */
  private FavoriteManager.FavoritesListener createFavoriteListener() {
    return new FavoriteManager.FavoritesListener() {
      @Override
      public void onChanged(FavoriteManager.ChangeReason changeReason) {
        Intrinsics.checkNotNullParameter(changeReason, "changeReason");

        updateSections();

        boolean isOneFavoriteAdded;

        // Only ONE_ADDED and LIST_ADDED count as additions; removals and swaps never open the tab,
        // and any other reason throws NoWhenBranchMatchedException.
        switch (changeReason) {
          case ONE_ADDED:
          case LIST_ADDED:
            isOneFavoriteAdded = true;
            break;

          case ONE_REMOVED:
          case TWO_SWAPPED:
            isOneFavoriteAdded = false;
            break;

          default:
            throw new NoWhenBranchMatchedException();
        }

        // The tab opens only when the change was an addition and the list now holds exactly one
        // URL, e.g. adding to an empty list; a LIST_ADDED that leaves two or more does not.
        isOneFavoriteAdded = favoriteManager.getUrls().size() == 1 && isOneFavoriteAdded;

        if (isOneFavoriteAdded) {
          screen.openSection(LibrarySection.FAVORITE);
        }
      }
    };
  }

  /**
   * A refresh from the playlists view empties the search results and brings back the search bar.
   */
  private PlaylistsView.Dismissible createSectionListener() {
    return new PlaylistsView.Dismissible() {
      @Override
      public void onRefresh() {
        screen.clearSearchResults();
        screen.showSearchBar();
      }
    };
  }

  /**
   * Item changes re-run navigation, which reads isShowing on the same playlists view.
   */
  private PlaylistsView.Scrollable createBottomBarListener() {
    return new PlaylistsView.Scrollable() {
      @Override
      public void onItemsChanged() {
        updateNavigation();
      }
    };
  }

  /**
   * Hiding the view resets search only when SEARCH is the current section; onShow does nothing.
   */
  private PlaylistsView.Selectable createSectionChangeListener() {
    return new PlaylistsView.Selectable() {
      @Override
      public void onHide() {
        if (mainActivitySectionManager.getSection() != MainActivitySection.SEARCH) {
          return;
        }

        screen.clearSearchResults();
        screen.showSearchBar();
      }

      @Override
      public void onShow() {
      }
    };
  }

  private SectionNavigator.SectionListener createSectionSelectionListener() {
    return new SectionNavigator.SectionListener() {
      @Override
      public void onSameSectionSelected() {
        // Delegates to the interface's default implementation.
        SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
      }

      // Maps the new section to a bottom-bar tab: HOME to MUSIC, DOWNLOAD and FAVORITE to
      // themselves, and every other listed section to none, which leaves the bar's selection as it
      // was. An unlisted value throws NoWhenBranchMatchedException.
      @Override
      public void onSectionChanged() {
        updateSections();

        MainActivitySection section = mainActivitySectionManager.getSection();

        LibrarySection mainActivityBottomBarSection;

        switch (section) {
          case HOME:
            mainActivityBottomBarSection = LibrarySection.MUSIC;
            break;

          case DOWNLOAD:
            mainActivityBottomBarSection = LibrarySection.DOWNLOAD;
            break;

          case FAVORITE:
            mainActivityBottomBarSection = LibrarySection.FAVORITE;
            break;

          case HOME_CHANNEL:
          case HISTORY:
          case MOOD:
          case PLAYLIST:
          case PLAYLISTS:
          case SEARCH:
          case SEARCH_PLAYLIST:
          case SEARCH_CHANNEL:
          case SETTINGS:
          case STYLE:
            mainActivityBottomBarSection = null;
            break;

          default:
            throw new NoWhenBranchMatchedException();

        }

        if (mainActivityBottomBarSection != null) {
          screen.selectSection(mainActivityBottomBarSection);
        }

        // These sections also reset search; SETTINGS is the only one of the four without a tab.
        if (section == MainActivitySection.HOME
            || section == MainActivitySection.DOWNLOAD
            || section == MainActivitySection.FAVORITE
            || section == MainActivitySection.SETTINGS) {

          screen.clearSearchResults();
          screen.showSearchBar();
        }
      }
    };
  }

  /**
   * Remote config finishing its init can end the onboarding hold in isOnboardingActive, so
   * navigation is recomputed.
   */
  private AppConfig.InitializedListener createOnBoardingListener() {
    return new AppConfig.InitializedListener() {
      @Override
      public void onInitialized() {
        updateNavigation();
      }
    };
  }

  /**
   * All listeners are registered before refreshAll, so any change after that first read still
   * reaches the presenter.
   */
  @Override
  public void onStart() {
    downloadManager.addProgressListener(downloadListener);
    favoriteManager.addListener(favoriteListener);
    mainActivityManager.addBottomBarLogic(mainActivityListener);
    mainActivityManager.addStyleListener(mainActivityBottomBarListener);
    mainActivityManager.addItemsListener(sectionSelectionListener);
    mainActivityManager.addRefreshListener(mainActivityListenerEx);
    mainActivitySectionManager.addListener(sectionListener);
    remoteConfigManager.addListener(suggestionListener);
    searchManager.addListener(searchListener);
    themeManager.addListener(themeListener);
    tutorialManager.registerListener(tutorialListener);

    refreshAll();
  }

  /**
   * Mirrors onStart one for one; a listener added there and not removed here would keep calling
   * into this presenter after stop.
   */
  @Override
  public void onStop() {
    downloadManager.removeProgressListener(downloadListener);
    favoriteManager.removeListener(favoriteListener);
    mainActivityManager.removeBottomBarLogic(mainActivityListener);
    mainActivityManager.removeStyleListener(mainActivityBottomBarListener);
    mainActivityManager.removeItemsListener(sectionSelectionListener);
    mainActivityManager.removeRefreshListener(mainActivityListenerEx);
    mainActivitySectionManager.removeListener(sectionListener);
    remoteConfigManager.removeListener(suggestionListener);
    searchManager.removeListener(searchListener);
    themeManager.removeListener(themeListener);
    tutorialManager.unregisterListener(tutorialListener);
  }

  /**
   * Sends the new text to the library search controller, the suggestion cache and the search
   * controller. It then refreshes the hint, the search widgets and section enablement, since all
   * three read the text.
   */
  @Override
  public void onSearchTextChanged() {
    String text = screen.getSearchText();

    mainActivityBottomBarManager.setQuery(text);
    suggestionManager.updateCache(text, true);
    searchManager.setQuery(text);

    updateSearchHint();
    refreshSearchState();
    updateSections();
  }

  /**
   * Hides and detaches the player-state tutorial, then consults the splash policy with
   * TUTORIAL_SKIP, ignoring its result.
   */
  @Override
  public void onSkipTutorial() {
    tutorialManager.hideAndDetach();
    storeSplashManager.shouldShow(SplashPolicy.Trigger.TUTORIAL_SKIP);
  }

  @Override
  public void onBottomBarSectionSelected(LibrarySection mainActivityBottomBarSection) {
    Intrinsics.checkNotNullParameter(mainActivityBottomBarSection, "mainActivityBottomBarSection");

    // Only MUSIC, DOWNLOAD and FAVORITE are handled; any other LibrarySection value has no effect.
    switch (mainActivityBottomBarSection) {
      case MUSIC:
        onHomeSectionSelected();
        break;

      case DOWNLOAD:
        onDownloadSectionSelected();
        break;

      case FAVORITE:
        onFavoriteSectionSelected();
        break;
    }
  }

  /**
   * Empties the field and the result list, then tells the playlists view its items changed.
   */
  @Override
  public void onSearchClosed() {
    screen.setSearchText("");
    screen.clearSearchResults();
    mainActivityManager.notifyItemsChanged();
  }

  @Override
  public void onNavigateBack() {
    mainActivityManager.finishView();
  }

  /**
   * Logs both the icon click and a search. Text exactly equal to "" only hides the keyboard; any
   * other text, even whitespace, runs a search.
   */
  @Override
  public void onSearchOpened() {
    analyticsEventManager.searchIconClicked();
    analyticsEventManager.searchPerformed();

    if (Intrinsics.areEqual(screen.getSearchText(), "")) {
      screen.hideKeyboard();
    } else {
      submitSearch();
    }
  }

  @Override
  public void onSearchSubmitted() {
    // Only the search event is logged here, not the icon click.
    analyticsEventManager.searchPerformed();

    submitSearch();
  }

  @Override
  public void onSearchStateChanged() {
    // The library search controller learns the active state, and sections refresh because
    // isSearchActive decides whether all tabs are disabled.
    mainActivityBottomBarManager.setActive(screen.isSearchActive());

    updateSections();
  }
}
