/*
 * Presents one music row. It keeps the shared list of URLs and this row's index, and each update
 * method reads the current URL from them to push title, subtitle, download progress, favorite,
 * playing, theme and tutorial state into the MusicView. setPlaylist must run before any handler,
 * because getCurrentUrl indexes into urls and index starts at -1. onStart registers eight
 * listeners whose callbacks re-run the matching update methods, then calls refreshAll; onStop
 * removes the same eight instances. Click handlers turn row actions into calls on the player,
 * download manager, favorites and navigation.
 */
package app.music2;

import android.os.Build;

import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import app.analytics2.AnalyticsEventManager;
import app.audio.api.Playlist;
import app.audio3.Player;
import app.download.DownloadManager;
import app.format.FileSizeFormatter;
import app.main2.PlaylistsView;
import app.navigation.NavigationActions;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import app.playlist3.PlaylistManager;
import app.youtube3.UrlHandler;
import theme.Theme;
import theme.ThemeManager;
import app.music.thumbnail.ThumbnailManager;
import availability.DownloadAvailableManager;
import favorites.FavoriteManager;
import music.Music;
import music.database.MusicRepository;
import music.metadata.MusicVideoMetadata;
import music.metadata.MusicVideoMetadataCache;
import splash.SplashPolicy;
import app.youtube5.YoutubeUrlManager;
import strings.StringManager;
import favorite.FavoriteVisibility;
import favorite.FavoriteVisibilityProvider;
import player.PlayerState;
import toast.Toaster;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MusicPresenter implements MusicActions {

    private final AnalyticsEventManager analyticsEventManager;
    private final DownloadAvailableManager downloadAvailableManager;
    private final DownloadManager downloadManager;
    private final FavoriteManager favoriteManager;
    private final FavoriteVisibility favoriteVisibility;
    private final FileSizeFormatter fileSizeFormatter;
    private final MusicRepository musicRepository;
    private final MusicVideoMetadataCache musicVideoMetadataCache;
    private final NavigationActions navigationActions;
    private final Player player;
    private final PlayerState playerState;
    private final PlaylistManager playlistManager;
    private final PlaylistsView playlistsView;
    private final SectionNavigator sectionNavigator;
    private final SplashPolicy splashPolicy;
    private final StringManager stringManager;
    private final ThemeManager themeManager;
    private final ThumbnailManager thumbnailManager;
    private final Toaster toaster;
    private final UrlHandler urlHandler;
    private final YoutubeUrlManager youtubeUrlManager;
    private final MusicView musicView;
    private final Playlist.PlaybackEventListener playbackListener;
    private final DownloadManager.ProgressListener downloadListener;
    private final FavoriteManager.FavoritesListener favoriteListener;
    private final MusicRepository.OnMusicsChangedListener musicRepositoryListener;
    private final Player.PrepareListener prepareListener;
    private final FavoriteVisibility.VisibilityListener swapModeListener;
    private final ThemeManager.ThemeListener themeListener;
    private final PlayerState.PlayerStateListener tutorialListener;
    /**
     * Ordered URL list shared by the rows, replaced as a whole by setPlaylist and handed to the
     * player so playback can continue past this row.
     */
    private final ArrayList<String> urls;
    /**
     * Set by the row view through setDragIconListener; onDragIconReady requires it to be non-null.
     */
    private @Nullable
    MusicRowView.DragIconListener dragIconListener;
    /**
     * Position of this row within urls; it stays -1 until setPlaylist, so a getCurrentUrl call
     * before that throws.
     */
    private int index;

    public MusicPresenter(
            MusicView screen,
            AnalyticsEventManager analyticsEventManager,
            Player audioPlayer,
            DownloadManager downloadManager,
            DownloadAvailableManager downloadAvailableManager,
            FavoriteManager favoriteManager,
            FileSizeFormatter fileSizeManager,
            PlaylistsView mainActivityManager,
            SectionNavigator mainActivitySectionManager,
            UrlHandler musicMetadataManager,
            MusicRepository musicRepository,
            MusicVideoMetadataCache musicVideoMetadataRepository,
            PlaylistManager playlistManager,
            NavigationActions screenManager,
            SplashPolicy storeSplashManager,
            StringManager stringManager,
            FavoriteVisibility swapModeManager,
            ThemeManager themeManager,
            ThumbnailManager thumbnailManager,
            Toaster toastManager,
            PlayerState tutorialManager,
            YoutubeUrlManager youtubeUrlManager
    ) {
        this.musicView = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.player = audioPlayer;
        this.downloadManager = downloadManager;
        this.downloadAvailableManager = downloadAvailableManager;
        this.favoriteManager = favoriteManager;
        this.fileSizeFormatter = fileSizeManager;
        this.playlistsView = mainActivityManager;
        this.sectionNavigator = mainActivitySectionManager;
        this.urlHandler = musicMetadataManager;
        this.musicRepository = musicRepository;
        this.musicVideoMetadataCache = musicVideoMetadataRepository;
        this.playlistManager = playlistManager;
        this.navigationActions = screenManager;
        this.splashPolicy = storeSplashManager;
        this.stringManager = stringManager;
        this.favoriteVisibility = swapModeManager;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.toaster = toastManager;
        this.playerState = tutorialManager;
        this.youtubeUrlManager = youtubeUrlManager;
        // Each listener is built once, so onStop can remove the exact instances that onStart
        // added.
        this.playbackListener = createPlaybackListener();
        this.downloadListener = createDownloadListener();
        this.favoriteListener = createFavoriteListener();
        this.musicRepositoryListener = createMusicRepositoryListener();
        this.prepareListener = createPrepareListener();
        this.swapModeListener = createSwapModeListener();
        this.themeListener = createThemeListener();
        this.tutorialListener = createTutorialListener();
        this.urls = new ArrayList<>();
        this.index = -1;
    }

    private Playlist.PlaybackEventListener createPlaybackListener() {
        return new Playlist.PlaybackEventListener() {
            @Override
            public void onPlaybackEvent() {
                updatePlayingState();
            }
        };
    }

    private DownloadManager.ProgressListener createDownloadListener() {
        return new DownloadManager.ProgressListener() {
            @Override
            public void onProgress(String youtubeId) {
                // The download manager reports events for every id, and events for other rows are
                // ignored here. getCurrentYoutubeId returns null for unrecognised URLs, so such
                // rows never match an id.
                if (!Intrinsics.areEqual(getCurrentYoutubeId(), youtubeId)) {
                    return;
                }
                updateProgress();
            }

            @Override
            public void onComplete(String youtubeId) {
                if (!Intrinsics.areEqual(getCurrentYoutubeId(), youtubeId)) {
                    return;
                }
                // Completion changes the downloaded flag and the file size, so the subtitle and
                // the downloaded icon are refreshed along with the progress bar.
                updateProgress();
                updateSubtitle();
                updateFavoriteState();
            }

            @Override
            public void onError(String youtubeId) {
                if (!Intrinsics.areEqual(getCurrentYoutubeId(), youtubeId)) {
                    return;
                }
                updateProgress();
                updateSubtitle();
                updateFavoriteState();
            }
        };
    }

    private FavoriteManager.FavoritesListener createFavoriteListener() {
        return new FavoriteManager.FavoritesListener() {
            @Override
            public void onChanged(FavoriteManager.ChangeReason changeReason) {
                updateFavoriteState();
            }
        };
    }

    private MusicRepository.OnMusicsChangedListener createMusicRepositoryListener() {
        return new MusicRepository.OnMusicsChangedListener() {
            @Override
            public void onChanged(List<String> urls) {
                // Before setPlaylist the list is empty and getCurrentUrl would throw, so
                // notifications are dropped.
                if (MusicPresenter.this.urls.isEmpty()) {
                    return;
                }
                // Only a change that includes this row's URL triggers a full refresh.
                if (urls.contains(getCurrentUrl())) {
                    refreshAll();
                }
            }
        };
    }

    private Player.PrepareListener createPrepareListener() {
        return new Player.PrepareListener() {
            @Override
            public void onPrepared() {
                updatePlayingState();
            }
        };
    }

    private FavoriteVisibility.VisibilityListener createSwapModeListener() {
        return new FavoriteVisibility.VisibilityListener() {
            @Override
            public void onVisibilityChanged() {
                updateSwapMode();
                // When swap mode hides, the drag highlight set by onDragIconReady is undone: the
                // accent icon is cleared and, on API 21 and up, elevation returns to 0.
                if (!favoriteVisibility.isVisible()) {
                    musicView.setAccentIcon(null);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        musicView.setElevation(0);
                    }
                }
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                updateTheme();
            }
        };
    }

    private PlayerState.PlayerStateListener createTutorialListener() {
        return new PlayerState.PlayerStateListener() {
            @Override
            public void onStateChanged() {
                updateNavigation();
            }
        };
    }

    private Music findMusicMetadata() {
        final String url = getCurrentUrl();
        return musicRepository.findByUrl(url);
    }

    /**
     * Falls back to the raw URL when the repository has no entry. Otherwise it joins the formatted
     * duration and the trimmed artist with a bullet, and drops both when the artist is blank. For
     * example, 185000 ms with artist " Foo " gives "03:05 • Foo".
     */
    private String buildSubtitle() {
        final String url = getCurrentUrl();
        final Music music = findMusicMetadata();

        if (music == null) {
            return url;
        }

        final String duration = formatDuration(music.getDuration());
        final String artist = StringsKt.trim(music.getArtist()).toString();

        final StringBuilder sb = new StringBuilder();
        sb.append(duration);
        if (!Intrinsics.areEqual(artist, "")) {
            sb.append(" \u2022 ").append(artist);
        }
        final String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "result.toString()");
        return s;
    }

    /**
     * This placeholder text is shown as the title when the repository has no entry for the URL.
     */
    private String getTitle() {
        final Music music = findMusicMetadata();
        if (music == null) {
            return "Unloaded music";
        }
        return music.getTitle();
    }

    /**
     * Throws IndexOutOfBoundsException while index is -1 or past the end of the list.
     */
    private String getCurrentUrl() {
        return urls.get(index);
    }

    /**
     * Chooses the zero, one or plural string by the value returned by getDuration, and passes the
     * abbreviated count as the format argument. A value below 1 selects the no-view string, and a
     * negative value formats to an empty count.
     */
    private String formatViews(MusicVideoMetadata metadata) {
        final long duration = metadata.getDuration();

        final String count = formatCount(duration);

        final int stringResId;
        if (duration < 1) {
            stringResId = R.string.music_row_view_no_view;
        } else if (duration == 1) {
            stringResId = R.string.music_row_view_one_view;
        } else {
            stringResId = R.string.music_row_view_x_views;
        }

        return stringManager.getString(stringResId, count);
    }

    /**
     * Returns null for URLs the manager does not recognise, which turns off progress and
     * downloaded state for that row.
     */
    private @Nullable
    String getCurrentYoutubeId() {
        final String url = getCurrentUrl();
        if (!(youtubeUrlManager.isYoutubeUrl(url))) {
            return null;
        }
        return youtubeUrlManager.extractYoutubeId(url);
    }

    /**
     * Truncates rather than rounds, with one unit suffix: 999 gives "999", 1500 gives "1K",
     * 2500000 gives "2M" and 3000000000 gives "3B". Negative values give an empty string.
     */
    private String formatCount(long count) {
        if (count < 0) {
            return "";
        }

        if (count < 1000) {
            return String.valueOf(count);
        }

        if (count < 1_000_000L) {
            return (count / 1_000L) + "K";
        }

        if (count < 1_000_000_000L) {
            return (count / 1_000_000L) + "M";
        }

        return (count / 1_000_000_000L) + "B";
    }

    /**
     * Takes milliseconds. Minutes and seconds are zero-padded to two digits, and hours appear
     * unpadded only from 60 minutes on. For example, 3725000 gives "1:02:05" and 59000 gives
     * "00:59".
     */
    private String formatDuration(long duration) {
        if (duration <= 0) {
            return "00:00";
        }

        final long second = (duration / 1_000) % 60;
        final String sec = second < 10 ? "0" + second : String.valueOf(second);

        final long minute = duration / 60_000;
        if (minute < 60) {
            final String min = minute < 10 ? "0" + minute : String.valueOf(minute);
            return min + ":" + sec;
        }

        final long hour = minute / 60;
        final long realMinute = minute % 60;
        final String min = realMinute < 10 ? "0" + realMinute : String.valueOf(realMinute);
        return String.valueOf(hour) + ":" + min + ":" + sec;
    }

    /**
     * Shows the bar only for a recognised URL that is downloading and has a positive total size.
     */
    private void updateProgress() {
        final String youtubeId = getCurrentYoutubeId();
        if (youtubeId == null) {
            musicView.setProgressVisible(false);
            return;
        }

        if (!downloadManager.isDownloading(youtubeId)) {
            musicView.setProgressVisible(false);
            return;
        }

        musicView.setProgressVisible(true);

        final long downloadedBytes = downloadManager.getDownloadedBytes(youtubeId);
        final long totalBytes = downloadManager.getTotalBytes(youtubeId);
        // A zero or negative total means the size is not known yet, and hiding the bar also avoids
        // dividing by it.
        if (totalBytes <= 0) {
            musicView.setProgressVisible(false);
            return;
        }

        // The fraction is scaled to a range of 0 to 10000 for finer steps than whole percent. For
        // example, 512 of 2048 bytes gives setProgress(2500, 10000).
        final float percent = (float) downloadedBytes / (float) totalBytes;
        musicView.setProgress((int) (percent * 10_000), 10_000);
    }

    private void updateSwapMode() {
        final boolean swapModeVisible = favoriteVisibility.isVisible();
        musicView.setSwapModeVisible(swapModeVisible);
    }

    /**
     * Downloaded is false for unrecognised URLs, since there is no id to ask the download manager
     * about.
     */
    private void updateFavoriteState() {
        final String url = getCurrentUrl();
        final String youtubeId = getCurrentYoutubeId();
        final boolean favored = favoriteManager.contains(url);
        final boolean downloaded = youtubeId != null && downloadManager.isDownloaded(youtubeId);

        musicView.setFavorite(favored);
        musicView.setDownloaded(downloaded);
    }

    private void updateMetadata() {
        musicView.setTitle(getTitle());
        musicView.setArtist(buildSubtitle());
        musicView.setThumbnailUrl(thumbnailManager.resolveUrl(getCurrentUrl()));
    }

    /**
     * The row shows as playing only when the player is playing and the queue's current item equals
     * this row's URL, so other rows stay idle while playback runs.
     */
    private void updatePlayingState() {
        final boolean playing = player.isPlaying();
        final String currentItem = player.getQueue().getCurrentItem();
        musicView.setPlaying(
                Intrinsics.areEqual(getCurrentUrl(), currentItem) && playing
        );
    }

    /**
     * Re-pushes every piece of row state. It is called from onStart and when the repository
     * reports a change to this URL.
     */
    private void refreshAll() {
        updateMetadata();
        updateSubtitle();
        updateProgress();
        updateSwapMode();
        updateFavoriteState();
        updatePlayingState();
        updateTheme();
        updateNavigation();
    }

    /**
     * Builds the secondary line from the file size when the item is downloaded, and from views
     * plus date from cached metadata. Downloaded with metadata gives "size • views • date",
     * metadata alone gives "views • date", and with neither the line is hidden and set to an empty
     * string.
     */
    private void updateSubtitle() {
        final String url = getCurrentUrl();
        final String youtubeId = getCurrentYoutubeId();
        final boolean isDownloaded = youtubeId != null && downloadManager.isDownloaded(youtubeId);

        final MusicVideoMetadata metadata = musicVideoMetadataCache.getMetadata(url);

        final boolean showSubtitle = isDownloaded || metadata != null;
        final StringBuilder subtitle = new StringBuilder();
        musicView.setSubtitleVisible(showSubtitle);

        if (isDownloaded) {
            final File file = downloadManager.getFile(youtubeId);
            subtitle.append(FileSizeFormatter.SizeFormatterDefaults.formatFileSize(fileSizeFormatter, file, 0, 2, null));

            if (metadata != null) {
                final String views = formatViews(metadata);
                final String date = metadata.getDate();

                subtitle.append(" \u2022 " + views + " \u2022 " + date);
            }
        } else if (metadata != null) {
            final String views = formatViews(metadata);
            final String date = metadata.getDate();

            subtitle.append(views + " \u2022 " + date);
        }

        musicView.setSubtitle(subtitle.toString());
    }

    private void updateTheme() {
        final Theme theme = themeManager.getTheme();
        musicView.setPrimaryColor(theme.getPrimaryTextColor());
        musicView.setAccentColor(theme.getSeekBarColor());
        musicView.setBackgroundColor(theme.getBackgroundColor());
        musicView.setTextColor(theme.getSecondaryTextColor());
    }

    /**
     * Only the first row, at index 0, can show the tutorial, and only while isBeforePaused holds;
     * in that case the playlists view's loading state is also turned off. Every other row shows
     * the main view.
     */
    private void updateNavigation() {
        if (index != 0) {
            musicView.showMainView();
            return;
        }

        if (playerState.isBeforePaused()) {
            playlistsView.setLoading(false);
            musicView.showTutorial();
        } else {
            musicView.showMainView();
        }
    }

    /**
     * After registering the listeners, refreshAll brings the row up to date with anything that
     * changed while it was stopped.
     */
    @Override
    public void onStart() {
        downloadManager.addProgressListener(downloadListener);
        favoriteManager.addListener(favoriteListener);
        musicRepository.addListener(musicRepositoryListener);
        player.addPrepareListener(prepareListener);
        player.getQueue().addPlaybackListener(playbackListener);
        favoriteVisibility.addListener(swapModeListener);
        themeManager.addListener(themeListener);
        playerState.registerListener(tutorialListener);
        refreshAll();
    }

    /**
     * Removes the same instances that onStart added. No refresh happens here, so the view is only
     * brought up to date at the next onStart.
     */
    @Override
    public void onStop() {
        downloadManager.removeProgressListener(downloadListener);
        favoriteManager.removeListener(favoriteListener);
        musicRepository.removeListener(musicRepositoryListener);
        player.removePrepareListener(prepareListener);
        player.getQueue().removePlaybackListener(playbackListener);
        favoriteVisibility.removeListener(swapModeListener);
        themeManager.removeListener(themeListener);
        playerState.unregisterListener(tutorialListener);
    }

    /**
     * A URL with no repository entry is handed to the URL handler instead of being played.
     * Otherwise the whole list is queued, starting at this row's index.
     */
    @Override
    public void onPlayClick() {
        analyticsEventManager.musicRowClicked();
        final String url = getCurrentUrl();
        final Music music = musicRepository.findByUrl(url);

        if (music == null) {
            urlHandler.handle(url);
            return;
        }

        if (urls.isEmpty()) {
            return;
        }

        player.playQueue(urls, index);
    }

    @Override
    public void onPause() {
        musicView.hideControls();
    }

    /**
     * Download is offered only for a recognised, undownloaded URL while downloads are available,
     * and delete only for a recognised, downloaded URL, so the two are never both true. Swap is
     * offered only in a favorite section while swap mode is not yet visible. The tutorial flag
     * follows the download flag while isBeforePaused holds.
     */
    @Override
    public void updateControls() {
        analyticsEventManager.musicRowMoreClicked();

        final String url = getCurrentUrl();
        final String youtubeId = youtubeUrlManager.extractYoutubeId(url);
        final boolean knownYoutubeUrl = youtubeUrlManager.isYoutubeUrl(url);
        final boolean isDownloaded = downloadManager.isDownloaded(youtubeId);
        final boolean canDownload = isDownloaded || !knownYoutubeUrl || downloadAvailableManager.isAvailable();
        final boolean showDownload = !isDownloaded && knownYoutubeUrl && canDownload;
        final boolean showDelete = isDownloaded && knownYoutubeUrl;
        final boolean downloadable = !showDelete && showDownload;

        final MainActivitySection section = sectionNavigator.getSection();
        final boolean favoriteVisible = FavoriteVisibilityProvider.companion.isFavoriteSection(section);
        final boolean showSwap = !favoriteVisibility.isVisible() && favoriteVisible;
        final boolean showTutorial = showDownload && playerState.isBeforePaused();

        musicView.setControls(
                favoriteManager.contains(url),
                !playlistManager.getPlaylistUuidsContaining(url).isEmpty(),
                downloadable,
                showDelete,
                showSwap,
                showTutorial
        );
    }

    /**
     * Requires a recognised URL, because checkNotNull throws on a null id; updateControls offers
     * delete only for recognised URLs.
     */
    @Override
    public void onDeleteClick() {
        final String youtubeId = getCurrentYoutubeId();
        Intrinsics.checkNotNull(youtubeId);
        downloadManager.delete(youtubeId);
    }

    /**
     * The toast check reads isBeforePaused, so it has to run before setPaused is called. The
     * download then starts for this row's id.
     */
    @Override
    public void onDownloadClick() {
        if (playerState.isBeforePaused()) {
            toaster.toast("Downloading", true);
        }
        playerState.setPaused();
        analyticsEventManager.musicRowMoreDownloadClicked();
        final String youtubeId = getCurrentYoutubeId();
        Intrinsics.checkNotNull(youtubeId);
        DownloadManager.DownloadManagerDefaults.download(downloadManager, youtubeId, false, 2, null);
    }

    @Override
    public void onQueueClick() {
        analyticsEventManager.musicRowMoreAddToQueueClicked();
        final String url = getCurrentUrl();
        player.getQueue().addItem(url);
    }

    /**
     * Hides the tutorial state and shows the main view at once, without waiting for the state
     * listener.
     */
    @Override
    public void onTutorialSkip() {
        playerState.hideAndDetach();
        musicView.showMainView();
        splashPolicy.shouldShow(SplashPolicy.Trigger.TUTORIAL_SKIP);
    }

    @Override
    public void onAddToPlaylistClick() {
        analyticsEventManager.musicRowMoreAddToPlaylistClicked();
        final String url = getCurrentUrl();
        navigationActions.openAddToPlaylist(url);
    }

    /**
     * The argument is the state before the click: true removes the URL from favorites and false
     * adds it. The icon is updated through the favorites listener when the manager reports the
     * change.
     */
    @Override
    public void onFavoriteToggle(boolean favored) {
        analyticsEventManager.musicRowMoreAddToFavoriteClicked();
        if (favored) {
            favoriteManager.remove(getCurrentUrl());
        } else {
            favoriteManager.add(getCurrentUrl());
        }
    }

    @Override
    public void onRemoveFromPlaylistClick() {
        final String url = getCurrentUrl();
        navigationActions.openRemovePlaylist(url);
    }

    @Override
    public void onShowDetails() {
        final String url = getCurrentUrl();
        navigationActions.openMusicDetails(url);
    }

    /**
     * Returns true and shows the URL only when the item's id is downloaded; otherwise it returns
     * false.
     */
    @Override
    public boolean onLongClick() {
        final String url = getCurrentUrl();
        final String youtubeId = youtubeUrlManager.extractYoutubeId(url);
        if (!downloadManager.isDownloaded(youtubeId)) {
            return false;
        }
        musicView.showUrl(url);
        return true;
    }

    /**
     * Starts the drag through the listener from setDragIconListener. It then highlights the row
     * with the theme's accent icon and, on API 21 and up, an elevation of 12, which the swap-mode
     * listener undoes when swap mode hides.
     */
    @Override
    public void onDragIconReady() {
        Intrinsics.checkNotNull(dragIconListener);
        dragIconListener.onDragStarted();

        final Theme theme = themeManager.getTheme();
        musicView.setAccentIcon(theme.getAccentIcon());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            musicView.setElevation(12f);
        }
    }

    @Override
    public void setDragIconListener(MusicRowView.DragIconListener dragIconListener) {
        Intrinsics.checkNotNullParameter(dragIconListener, "dragIconListener");
        this.dragIconListener = dragIconListener;
    }

    @Override
    public void onSwapModeClick() {
        favoriteVisibility.show();
    }

    /**
     * Copies the URLs into the list the presenter owns, so later changes to the caller's list do
     * not reach the row. Only metadata and navigation are refreshed here; the rest comes from
     * onStart or from the listeners.
     */
    @Override
    public void setPlaylist(List<String> urls, int index) {
        this.urls.clear();
        this.urls.addAll(urls);
        this.index = index;
        updateMetadata();
        updateNavigation();
    }
}
