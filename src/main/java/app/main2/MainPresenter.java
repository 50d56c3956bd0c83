/*
 * Drives the main music screen: it keeps almost no view state of its own, reads current state from
 * the player, download, section, config, theme and search collaborators, and pushes the results
 * into PlaylistScreen through setters. setEditMode registers a set of listener objects built once
 * in the constructor, and onAttach removes those same instances; the references match because the
 * fields are final. Many callbacks lead into refreshViews or one of its update steps. Those steps
 * recompute FAB, banner, bar and theme state from live queries rather than from the event payload.
 * The player is fetched lazily, on first use.
 */
package app.main2;

import android.os.Build;

import app.analytics2.AnalyticsEventManager;
import app.audio3.Player;
import app.audio3.PlayerProvider;
import app.config.AppConfig;
import app.download.DownloadManager;
import fullversion.FullVersionManager;
import app.history.HistoryManager;
import mainactivity.OnBoardingManager;
import app.mainactivity.list.MainListProvider;
import favorites.FavoriteManager;
import app.branenia.MoodViewManager;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import app.playlist2.PlaylistViewManager;
import rating.RatingManager;
import app.search.SearchController;
import app.search.SearchResult;
import app.security.IntegrityChecker;
import upload.SessionManager;
import app.style2.StyleViewManager;
import theme.Theme;
import theme.ThemeManager;
import app.youtube5.YoutubeUrlManager;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import player.PlayerState;
import player.ui.BottomBarVisibility;
import showwhenlocked.ShowWhenLockedManager;
import splash.SplashPolicy;
import toast.Toaster;

/**
 * Apart from isMessageDismissed, every field is final and fixed at construction, so the listener
 * instances registered and unregistered are the same objects for the presenter's whole life.
 */
public final class MainPresenter implements PlaylistScreenListener {
    /**
     * Resolves audioPlayerManager.getPlayer() on the first getValue() and returns that same Player
     * afterwards, so listener add and remove calls reach one instance.
     */
    private final Lazy<Player> lazyAudioPlayer;
    private final PlaylistScreen screen;
    private final AnalyticsEventManager analyticsEventManager;
    private final BottomBarVisibility audioPlayerBottomBarViewManager;
    private final PlayerProvider audioPlayerManager;
    private final DownloadManager downloadManager;
    private final FavoriteManager favoriteManager;
    private final HistoryManager historyManager;
    private final MainListProvider homeManager;
    private final PlaylistsView mainActivityManager;
    private final SectionNavigator mainActivitySectionManager;
    private final ShowWhenLockedManager mainActivityShowWhenLockedManager;
    private final MoodViewManager moodViewManager;
    private final OnBoardingManager onBoardingManager;
    private final PlaylistViewManager playlistViewManager;
    private final FullVersionManager fullVersionManager;
    private final RatingManager ratingManager;
    private final AppConfig remoteConfigManager;
    private final SearchController searchManager;
    private final IntegrityChecker securityApkManager;
    private final SessionManager sessionManager;
    private final SplashPolicy storeSplashManager;
    private final StyleViewManager styleViewManager;
    private final ThemeManager themeManager;
    private final Toaster toastManager;
    private final PlayerState tutorialManager;
    private final YoutubeUrlManager youtubeUrlManager;

    /**
     * Callback object PlaylistsView drives this screen through: loading state, rows, the
     * selection-mode query, and pause/resume hooks.
     */
    private final PlaylistsView.PlaylistContentView mainActivityListener;

    /**
     * Only onComplete does anything; progress and error events are ignored here.
     */
    private final DownloadManager.ProgressListener downloadListener;

    /**
     * One of two InitializedListener instances registered with remoteConfigManager; this one only
     * re-renders the message banner.
     */
    private final AppConfig.InitializedListener mainActivityMessageListener;

    /** Set by the message banner's OK: the banner stays hidden on this screen. */
    private boolean isMessageDismissed;

    private final ShowWhenLockedManager.Listener showWhenLockedListener;

    /**
     * The other InitializedListener on remoteConfigManager: it runs the launch prompt chain, the
     * integrity check and the forced-update check.
     */
    private final AppConfig.InitializedListener themeListener;

    private final Player.PlaylistChangeListener audioPlayerListener;

    private final SearchController.SearchControllerListener searchListener;

    private final SectionNavigator.SectionListener sectionListener;

    private final ThemeManager.ThemeListener styleListener;

    private final BottomBarVisibility.VisibilityListener viewListener;

    /**
     * Every dependency is null-checked up front, so a missing one fails at construction rather
     * than inside a later callback; the listener objects read these fields when they fire.
     */
    public MainPresenter(
            final PlaylistScreen screen,
            final AnalyticsEventManager analyticsEventManager,
            final BottomBarVisibility audioPlayerBottomBarViewManager,
            final PlayerProvider audioPlayerManager,
            final DownloadManager downloadManager,
            final FavoriteManager favoriteManager,
            final HistoryManager historyManager,
            final MainListProvider homeManager,
            final PlaylistsView mainActivityManager,
            final SectionNavigator mainActivitySectionManager,
            final ShowWhenLockedManager mainActivityShowWhenLockedManager,
            final MoodViewManager moodViewManager,
            final OnBoardingManager onBoardingManager,
            final PlaylistViewManager playlistViewManager,
            final FullVersionManager fullVersionManager,
            final RatingManager ratingManager,
            final AppConfig remoteConfigManager,
            final SearchController searchManager,
            final IntegrityChecker securityApkManager,
            final SessionManager sessionManager,
            final SplashPolicy storeSplashManager,
            final StyleViewManager styleViewManager,
            final ThemeManager themeManager,
            final Toaster toastManager,
            final PlayerState tutorialManager,
            final YoutubeUrlManager youtubeUrlManager) {
        this.screen = Objects.requireNonNull(screen);
        this.analyticsEventManager = Objects.requireNonNull(analyticsEventManager);
        this.audioPlayerBottomBarViewManager = Objects.requireNonNull(audioPlayerBottomBarViewManager);
        this.audioPlayerManager = Objects.requireNonNull(audioPlayerManager);
        this.downloadManager = Objects.requireNonNull(downloadManager);
        this.favoriteManager = Objects.requireNonNull(favoriteManager);
        this.historyManager = Objects.requireNonNull(historyManager);
        this.homeManager = Objects.requireNonNull(homeManager);
        this.mainActivityManager = Objects.requireNonNull(mainActivityManager);
        this.mainActivitySectionManager = Objects.requireNonNull(mainActivitySectionManager);
        this.mainActivityShowWhenLockedManager = Objects.requireNonNull(mainActivityShowWhenLockedManager);
        this.moodViewManager = Objects.requireNonNull(moodViewManager);
        this.onBoardingManager = Objects.requireNonNull(onBoardingManager);
        this.playlistViewManager = Objects.requireNonNull(playlistViewManager);
        this.fullVersionManager = Objects.requireNonNull(fullVersionManager);
        this.ratingManager = Objects.requireNonNull(ratingManager);
        this.remoteConfigManager = Objects.requireNonNull(remoteConfigManager);
        this.searchManager = Objects.requireNonNull(searchManager);
        this.securityApkManager = Objects.requireNonNull(securityApkManager);
        this.sessionManager = Objects.requireNonNull(sessionManager);
        this.storeSplashManager = Objects.requireNonNull(storeSplashManager);
        this.styleViewManager = Objects.requireNonNull(styleViewManager);
        this.themeManager = Objects.requireNonNull(themeManager);
        this.toastManager = Objects.requireNonNull(toastManager);
        this.tutorialManager = Objects.requireNonNull(tutorialManager);
        this.youtubeUrlManager = Objects.requireNonNull(youtubeUrlManager);

        mainActivityListener = createMainActivityListener();
        // The lambda reads this.audioPlayerManager, which is already assigned above; the actual
        // lookup waits until getAudioPlayerState() is first called.
        this.lazyAudioPlayer = LazyKt.lazy(() -> this.audioPlayerManager.getPlayer());
        downloadListener = createDownloadListener();
        mainActivityMessageListener = createMessageListener();
        showWhenLockedListener = createShowWhenLockedListener();
        audioPlayerListener = createAudioPlayerListener();
        themeListener = createThemeListener();
        searchListener = createSearchListener();
        sectionListener = createSectionListener();
        viewListener = createViewListener();
        styleListener = createStyleListener();
    }

    /**
     * Called when the screen goes away: removes every listener that setEditMode() added.
     */
    @Override
    public void onAttach() {
        getAudioPlayerState().removePlaylistChangeListener(audioPlayerListener);
        audioPlayerBottomBarViewManager.removeListener(viewListener);
        downloadManager.removeProgressListener(downloadListener);
        mainActivityManager.removeActivityLogic(mainActivityListener);
        // remoteConfigManager holds two listeners from this presenter, so this line and the
        // themeListener removal below are both needed.
        remoteConfigManager.removeListener(mainActivityMessageListener);
        mainActivitySectionManager.removeListener(sectionListener);
        mainActivityShowWhenLockedManager.removeListener(showWhenLockedListener);
        remoteConfigManager.removeListener(themeListener);
        searchManager.removeListener(searchListener);
        themeManager.removeListener(styleListener);
    }

    /**
     * Registers ten listeners. With a true argument it then runs first-creation work: it clears
     * the session, starts a config fetch, refreshes full-version state and logs the event. It ends
     * with a full refresh and the integrity check, so the screen is populated before any listener
     * fires.
     */
    @Override
    public void setEditMode(final boolean isEditMode) {
        getAudioPlayerState().addPlaylistChangeListener(audioPlayerListener);
        audioPlayerBottomBarViewManager.addListener(viewListener);
        downloadManager.addProgressListener(downloadListener);
        mainActivityManager.addActivityLogic(mainActivityListener);
        mainActivitySectionManager.addListener(sectionListener);
        remoteConfigManager.addListener(mainActivityMessageListener);
        mainActivityShowWhenLockedManager.addListener(showWhenLockedListener);
        remoteConfigManager.addListener(themeListener);
        themeManager.addListener(styleListener);
        searchManager.addListener(searchListener);

        // A false argument skips this block and only re-registers and refreshes.
        if (isEditMode) {
            sessionManager.clear();
            remoteConfigManager.fetch();
            // A config that came in before this screen tells no listener again: the launch
            // prompts run now.
            if (remoteConfigManager.getInitStatus() == AppConfig.InitStatus.INITIALIZED) {
                themeListener.onInitialized();
            }
            fullVersionManager.refresh();
            analyticsEventManager.mainActivityCreatedSavedStateNull();
        }

        // quitIfRequired runs after the refresh, so the screen is filled in before a possible
        // screen.quitApp().
        refreshViews();
        quitIfRequired();
    }

    @Override
    public void onBackPressedInternal() {
        mainActivityManager.finishView();
    }

    @Override
    public void onStart() {
        mainActivityManager.notifyResume();
    }

    @Override
    public void onItemClick(final String playlistUuid) {
        mainActivityManager.showPlaylist(playlistUuid);
    }

    /**
     * Handles a back step and returns true when it consumed it. An open bottom bar is closed
     * first. Otherwise sub-sections step back to HOME or SEARCH, clearing the selected mood,
     * playlist id or style, and the top-level sections return false so the caller handles the
     * press.
     */
    @Override
    public boolean isEditMode() {
        if (audioPlayerBottomBarViewManager.isVisible()) {
            audioPlayerBottomBarViewManager.setVisible(false);
            return true;
        }

        // Example: from SEARCH_CHANNEL, one press goes to SEARCH and returns true; the next clears
        // the playlist id and goes to HOME; a third returns false.
        switch (mainActivitySectionManager.getSection()) {
            case HOME:
            case DOWNLOAD:
            case FAVORITE:
                return false;
            case HOME_CHANNEL:
                mainActivitySectionManager.setSection(MainActivitySection.HOME);
                return true;
            case HISTORY:
            case MOOD:
                // HISTORY shares this branch, so leaving history also clears the selected mood.
                moodViewManager.setSelectedMood(null);
                mainActivitySectionManager.setSection(MainActivitySection.HOME);
                return true;
            case PLAYLIST:
            case PLAYLISTS:
            case SEARCH:
            case SETTINGS:
                playlistViewManager.setPlaylistId(null);
                mainActivitySectionManager.setSection(MainActivitySection.HOME);
                return true;
            case SEARCH_PLAYLIST:
            case SEARCH_CHANNEL:
                mainActivitySectionManager.setSection(MainActivitySection.SEARCH);
                return true;
            case STYLE:
                styleViewManager.setSelectedStyle(null);
                mainActivitySectionManager.setSection(MainActivitySection.HOME);
                return true;
            // Reached only for a section value not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onRefresh() {
        mainActivityManager.notifyRefresh();
    }

    @Override
    public void onPause() {
        mainActivityManager.notifyPause();
        updatePlayerState();
    }

    /**
     * Sets the dismissed flag and re-renders, which hides the banner; nothing in this class resets
     * the flag, so it stays hidden for this presenter's lifetime.
     */
    @Override
    public void onResume() {
        isMessageDismissed = true;
        updateMessageBanner();
    }

    @Override
    public void onSettingsClicked() {
        mainActivitySectionManager.setSection(MainActivitySection.SETTINGS);
    }

    /**
     * Queues the current section's items in the player. It returns early when the section yields
     * nothing; SETTINGS, for instance, always gives an empty list.
     */
    @Override
    public void onShareClicked() {
        analyticsEventManager.mainActivityFabPlayClicked();

        final List<String> sectionItems = getSectionItems();
        if (sectionItems.isEmpty()) {
            return;
        }
        final List<String> queue;
        // With shuffle on, a shuffled copy is queued; with it off, the section's list is passed on
        // as returned.
        if (getAudioPlayerState().getParameters().isShuffle()) {
            queue = CollectionsKt.shuffled(sectionItems);
        } else {
            queue = sectionItems;
        }
        // Mask 2 leaves the int argument at its default value
        Player.PlayerDefaults.playQueue(getAudioPlayerState(), queue, 0, 2, null);
    }

    /**
     * Starts a download of the queue's current item, keyed by its extracted YouTube id. Without a
     * queue, or when that id is already downloaded or downloading, the click does nothing beyond
     * the analytics event.
     */
    @Override
    public void onPlayClicked() {
        analyticsEventManager.mainActivityFabDownloadClicked();

        if (!getAudioPlayerState().hasQueue()) {
            return;
        }
        final String mediaId = getAudioPlayerState().getQueue().getCurrentItem();
        final String youtubeId = youtubeUrlManager.extractYoutubeId(mediaId);
        final boolean isQueueReady = downloadManager.isDownloaded(youtubeId) || downloadManager.isDownloading(youtubeId);
        if (isQueueReady) {
            return;
        }
        DownloadManager.DownloadManagerDefaults.download(downloadManager, youtubeId, false, 2, null);
    }

    /**
     * Only NEED_TO_QUIT_APP acts; every other RequiredAction reaches the default branch and
     * returns.
     */
    private void quitIfRequired() {
        final IntegrityChecker.RequiredAction newsApkStatus = securityApkManager.check();
        switch (newsApkStatus) {
            case NEED_TO_QUIT_APP:
                screen.quitApp();
                return;
            default:
                return;

        }
    }

    private PlaylistsView.PlaylistContentView createMainActivityListener() {
        return new PlaylistsView.PlaylistContentView() {
            @Override
            public void clear() {
                fullVersionManager.bindActivity(screen.getActivity());
            }

            @Override
            public void setLoading(final boolean isLoading) {
                screen.setProgressVisible(isLoading);
            }

            // Recomputing FAB state right after new rows keeps play-FAB visibility in step with
            // the content just shown.
            @Override
            public void setRows(final List<?> items) {
                screen.showItems(items);

                updatePlayerState();
            }

            @Override
            public boolean isShowing() {
                return screen.isSelectionMode();
            }

            @Override
            public void onPause() {
                screen.hideKeyboard();
            }

            @Override
            public void onResume() {
                screen.dismissDialog();
            }
        };
    }

    /**
     * Shows contents only when the result for the query is LOADED_SUCCEEDED; any other status
     * leaves the view as it was. Both search callbacks route here, so a result already loaded when
     * a search starts is shown at once.
     */
    private void loadPlaylist(final String query) {
        final SearchResult result = searchManager.getResult(query);
        if (result.getStatus() != SearchResult.SearchResultStatus.LOADED_SUCCEEDED) {
            return;
        }
        final List<SearchResult.SearchResultItem> data = result.getContents();
        mainActivityManager.showSearchContents(query, data);
    }

    private DownloadManager.ProgressListener createDownloadListener() {
        return new DownloadManager.ProgressListener() {

            @Override
            public void onProgress(final String id) {
            }

            // Acts only when the finished id equals the YouTube id of the queue's current item.
            // Example: the current item maps to X; if Y finishes nothing changes, and if X
            // finishes updatePlayerState re-checks the download state for the FABs.
            @Override
            public void onComplete(final String id) {
                if (!getAudioPlayerState().hasQueue()) {
                    return;
                }
                final String mediaId = getAudioPlayerState().getQueue().getCurrentItem();
                final String youtubeId = youtubeUrlManager.extractYoutubeId(mediaId);
                // Objects.equals is null-safe on both sides.
                final boolean isQueueReady = Objects.equals(youtubeId, id);
                if (!isQueueReady) {
                    return;
                }
                updatePlayerState();
            }

            @Override
            public void onError(final String id) {
            }
        };
    }

    /**
     * The only reader of lazyAudioPlayer in this class; the first call here triggers the player
     * lookup.
     */
    private Player getAudioPlayerState() {
        return this.lazyAudioPlayer.getValue();
    }

    private AppConfig.InitializedListener createMessageListener() {
        return new AppConfig.InitializedListener() {
            @Override
            public void onInitialized() {
                updateMessageBanner();
            }
        };
    }

    private ShowWhenLockedManager.Listener createShowWhenLockedListener() {
        return new ShowWhenLockedManager.Listener() {
            @Override
            public void onChanged() {
                updateLockScreenFlag();
            }
        };
    }

    private SearchController.SearchControllerListener createSearchListener() {
        return new SearchController.SearchControllerListener() {
            @Override
            public void onSearchStarted(final String query) {
                loadPlaylist(query);
            }

            @Override
            public void onSearchCompleted(final String query) {
                loadPlaylist(query);
            }
        };
    }

    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {
            @Override
            public void onSectionChanged() {
                updatePlayerState();
            }

            @Override
            public void onSameSectionSelected() {
                // Keeps the interface's own default behaviour by calling its DefaultImpls helper.
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }
        };
    }

    private Player.PlaylistChangeListener createAudioPlayerListener() {
        return new Player.PlaylistChangeListener() {
            @Override
            public void onPlaylistChanged() {
                refreshViews();
            }
        };
    }

    /**
     * On config initialisation it first runs the integrity check. It then tries launch prompts in
     * order: onboarding starter content, tutorial, rating at APP_LAUNCH, store splash. The first
     * one that yields true stops the rest. Example: onboarding returns false and
     * tutorialManager.isEnabled() returns true, so rating and splash are not asked. The
     * forced-update and rating-visibility checks run in every case.
     */
    private AppConfig.InitializedListener createThemeListener() {
        return new AppConfig.InitializedListener() {
            @Override
            public void onInitialized() {
                quitIfRequired();
                boolean prompted = onBoardingManager.prepareStarterContent();
                if (!prompted) {
                    prompted = tutorialManager.isEnabled();
                }
                if (!prompted) {
                    prompted = ratingManager.shouldShow(RatingManager.Source.APP_LAUNCH);
                }
                // The store splash is only offered when nothing else was shown at launch
                if (!prompted) {
                    storeSplashManager.shouldShow(SplashPolicy.Trigger.APP_LAUNCH);
                }
                checkForcedUpdate();
                updateRatingVisibility();
            }
        };
    }

    private ThemeManager.ThemeListener createStyleListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                updateThemeStyle();
            }
        };
    }

    private BottomBarVisibility.VisibilityListener createViewListener() {
        return new BottomBarVisibility.VisibilityListener() {
            @Override
            public void onVisibilityChanged() {
                refreshViews();
            }
        };
    }

    /**
     * Maps the current section to the media strings used by onShareClicked and hasContentToShow.
     * DOWNLOAD converts downloaded ids to music URLs, search and channel sections use the screen's
     * selected uuids, and SETTINGS is empty.
     */
    private List<String> getSectionItems() {
        final List<String> playlist;
        switch (mainActivitySectionManager.getSection()) {
            case DOWNLOAD:
                final List<String> ids = downloadManager.getDownloadedIds();
                playlist = youtubeUrlManager.toMusicUrls(ids);
                break;
            case FAVORITE:
                playlist = favoriteManager.getUrls();
                break;
            case HISTORY:
                playlist = historyManager.getHistory();
                break;
            case HOME:
                playlist = homeManager.getMusicNames();
                break;
            case HOME_CHANNEL:
            case PLAYLISTS:
            case SEARCH:
            case SEARCH_PLAYLIST:
            case SEARCH_CHANNEL:
                playlist = screen.getSelectedUuids();
                break;
            case MOOD:
                playlist = moodViewManager.getMoodLabels();
                break;
            case PLAYLIST:
                playlist = playlistViewManager.getPlaylistItems();
                break;
            case SETTINGS:
                playlist = CollectionsKt.emptyList();
                break;
            case STYLE:
                playlist = styleViewManager.getStyleNames();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return playlist;
    }

    /**
     * False whenever a queue exists, so the play FAB is offered only with no queue and a non-empty
     * section.
     */
    private boolean hasContentToShow() {
        if (getAudioPlayerState().hasQueue()) {
            return false;
        }
        return !getSectionItems().isEmpty();
    }

    private void updateBottomBarVisibility() {
        final boolean visible = audioPlayerBottomBarViewManager.isVisible();
        screen.setSuggestionPlayerVisible(visible);
    }

    /**
     * Sets both FABs. Selection mode hides both. With a queue, play is hidden and download is
     * shown only for a current item that is a YouTube URL neither downloaded nor downloading.
     * Without a queue, play follows hasContentToShow and download is hidden. Example: current item
     * is a YouTube URL, not downloaded, not downloading: play hidden, download shown; once it is
     * downloading, download hides too.
     */
    private void updatePlayerState() {
        if (screen.isSelectionMode()) {
            screen.setPlayFabVisible(false);
            screen.setDownloadFabVisible(false);
            return;
        }

        final boolean isQueueDefined = getAudioPlayerState().hasQueue();
        final boolean isQueueReady;

        if (isQueueDefined) {
            screen.setPlayFabVisible(false);

            final String mediaId = getAudioPlayerState().getQueue().getCurrentItem();
            if (youtubeUrlManager.isYoutubeUrl(mediaId)) {
                final String youtubeId = youtubeUrlManager.extractYoutubeId(mediaId);
                final boolean isDownloaded = downloadManager.isDownloaded(youtubeId);
                final boolean isDownloading = downloadManager.isDownloading(youtubeId);
                isQueueReady = !isDownloaded && !isDownloading;
            } else {
                isQueueReady = false;
            }
        } else {
            screen.setPlayFabVisible(hasContentToShow());
            isQueueReady = false;
        }

        screen.setDownloadFabVisible(isQueueReady);
    }

    /**
     * Skipped until config reports INITIALIZED, so the refresh run from setEditMode before config
     * arrives does nothing here; themeListener runs it again once config is in. When isForceUpdate
     * is true it shows a toast and quits.
     */
    private void checkForcedUpdate() {
        if (remoteConfigManager.getInitStatus() != AppConfig.InitStatus.INITIALIZED) {
            return;
        }

        final boolean isUpdateRequired = remoteConfigManager.isForceUpdate();
        if (isUpdateRequired) {
            Toaster.ToasterDefaults.toast(toastManager, "Please update the Music application", false, 2, null);
            screen.quitApp();
        }
    }

    /**
     * The loader is visible by default before config. After initialisation it is visible only
     * while onboarding is available and not completed. Example: available true and completed false
     * gives visible; completed true gives hidden.
     */
    private void updateRatingVisibility() {
        boolean visible = true;
        if (remoteConfigManager.getInitStatus() == AppConfig.InitStatus.INITIALIZED) {
            final boolean isOnBoardingAvailable = remoteConfigManager.isOnBoardingAvailable();
            final boolean isOnBoardingCompleted = onBoardingManager.isCompleted();
            boolean isRatingAvailable = isOnBoardingAvailable && !isOnBoardingCompleted;

            visible = isRatingAvailable;
        }

        screen.setLoaderVisible(visible);
    }

    /**
     * The banner shows only while the flag is unset and the trimmed message is non-blank: "   "
     * hides it, while " hi " shows it, and the untrimmed text goes to showMessage.
     * setMessageVisible runs in both cases, so a banner shown earlier is hidden again.
     */
    private void updateMessageBanner() {
        final String message = remoteConfigManager.getMessage();
        final boolean isBannerVisible = !isMessageDismissed && !StringsKt.trim(message).toString().equals("");
        screen.setMessageVisible(isBannerVisible);
        if (isBannerVisible) {
            screen.showMessage(message);
        }
    }

    private void updateLoading() {
        final boolean needToOpenQueueView = getAudioPlayerState().hasQueue();
        screen.setPlayerQueueVisible(needToOpenQueueView);
    }

    /**
     * Each step reads current state itself, so the pass can be rerun from any listener.
     * checkForcedUpdate may call screen.quitApp() mid-pass, and the later steps still run after it
     * returns.
     */
    private void refreshViews() {
        updateBottomBarVisibility();
        updatePlayerState();
        checkForcedUpdate();
        updateRatingVisibility();
        updateMessageBanner();
        updateLoading();
        updateLockScreenFlag();
        updateThemeStyle();
    }

    /**
     * Applies only on API 27 (O_MR1) and above; older devices leave the screen as it is. The
     * manager's value is passed to screen.setSelectionMode.
     */
    private void updateLockScreenFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            final boolean toShow = mainActivityShowWhenLockedManager.isShowWhenLocked();
            screen.setSelectionMode(toShow);
        }
    }

    /**
     * Reads the theme once and passes the same dark flag with each colour. The background colour
     * goes to scrollToPosition, the top bar colour to setTint and the bottom bar colour to
     * setColor.
     */
    private void updateThemeStyle() {
        final Theme theme = themeManager.getTheme();
        final boolean isDark = theme.isDark();
        screen.scrollToPosition(theme.getBackgroundColor());
        screen.setTint(theme.getTopBarColor(), isDark);
        screen.setColor(theme.getBottomBarColor(), isDark);
        screen.setShadowTheme(isDark);
    }
}
