/*
 * Drives a single-track player screen. It holds the URL of one track, looks the track up in the
 * music repository, and pushes title, subtitle, thumbnail, favorite, download and theme state into
 * PlayerView. It also turns view clicks into calls on the audio player, download, favorite and
 * navigation managers. setMusicUrl must come before onStart and most click handlers, since those
 * paths pass the URL through requireNonNull. onStart registers three listeners and does a full
 * refresh, onStop unregisters them, and in between each download, favorite or theme event re-runs
 * only the matching refresh.
 */
package app.player2;

import app.analytics2.AnalyticsEventManager;
import app.audio.api.Playlist;
import app.audio3.Player;
import availability.DownloadAvailableManager;
import app.download.DownloadManager;
import favorites.FavoriteManager;
import app.navigation.NavigationActions;
import app.playlist3.PlaylistManager;
import theme.Theme;
import theme.ThemeManager;
import app.music.thumbnail.ThumbnailManager;
import app.youtube5.YoutubeUrlManager;
import music.Music;
import music.database.MusicRepository;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class PlayerPresenter implements PlayerContract {
    private final PlayerView screen;
    private final AnalyticsEventManager analyticsEventManager;
    private final Player audioPlayer;
    private final DownloadManager downloadManager;
    private final DownloadAvailableManager downloadAvailableManager;
    private final FavoriteManager favoriteManager;
    private final MusicRepository musicRepository;
    private final PlaylistManager playlistManager;
    private final NavigationActions screenManager;
    private final ThemeManager themeManager;
    private final ThumbnailManager thumbnailManager;
    private final YoutubeUrlManager youtubeUrlManager;
    /**
     * Built once in the constructor so that onStop removes the very listener objects that onStart
     * registered.
     */
    private final DownloadManager.ProgressListener downloadListener;
    private final FavoriteManager.FavoritesListener favoriteListener;
    private final ThemeManager.ThemeListener themeListener;
    /**
     * The only mutable state: null until setMusicUrl, and read afresh by every refresh and click
     * handler.
     */
    private String musicUrl;

    public PlayerPresenter(PlayerView screen,
                           AnalyticsEventManager analyticsEventManager,
                           Player audioPlayer,
                           DownloadManager downloadManager,
                           DownloadAvailableManager downloadAvailableManager,
                           FavoriteManager favoriteManager,
                           MusicRepository musicRepository,
                           PlaylistManager playlistManager,
                           NavigationActions screenManager,
                           ThemeManager themeManager,
                           ThumbnailManager thumbnailManager,
                           YoutubeUrlManager youtubeUrlManager) {
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.audioPlayer = audioPlayer;
        this.downloadManager = downloadManager;
        this.downloadAvailableManager = downloadAvailableManager;
        this.favoriteManager = favoriteManager;
        this.musicRepository = musicRepository;
        this.playlistManager = playlistManager;
        this.screenManager = screenManager;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.youtubeUrlManager = youtubeUrlManager;
        this.downloadListener = createDownloadListener();
        this.favoriteListener = createFavoriteListener();
        this.themeListener = createThemeListener();
    }

    /**
     * The primary text color fills both the primary and text color slots, while the secondary slot
     * gets the secondary text color.
     */
    private void refreshThemeColor() {
        Theme theme = themeManager.getTheme();
        screen.setPrimaryColor(theme.getPrimaryTextColor());
        screen.setSecondaryColor(theme.getSecondaryTextColor());
        screen.setTextColor(theme.getPrimaryTextColor());
    }

    private void refreshFavoriteState() {
        String url = musicUrl;
        Objects.requireNonNull(url);
        boolean isFavorite = favoriteManager.contains(url);
        // Stays false for non-YouTube URLs, so the download manager is only asked about an actual
        // video id.
        boolean isDownloaded = false;
        String youtubeId = getYoutubeId();
        if (youtubeId != null) {
            isDownloaded = downloadManager.isDownloaded(youtubeId);
        }
        screen.setFavorite(isFavorite);
        screen.setDownloaded(isDownloaded);
    }

    private void refreshAll() {
        refreshProgress();
        refreshFavoriteState();
        refreshInfo();
        refreshThemeColor();
    }

    private void refreshInfo() {
        String title = getTitle();
        String subtitle = buildSubtitle();
        String thumbUrl = getThumbnailUrl();
        screen.setTitle(title);
        screen.setSubtitle(subtitle);
        screen.setThumbnailUrl(thumbUrl);
    }


    /**
     * Queried afresh on each call, so refreshInfo hits the repository three times: once each for
     * title, subtitle and thumbnail.
     */
    private Music loadMusic() {
        return musicRepository.findByUrl(musicUrl);
    }

    private String buildSubtitle() {
        Music music = loadMusic();
        if (music == null) {
            return "";
        }
        String duration = formatDuration(music.getDuration());
        String artist = music.getArtist();
        artist = StringsKt.trim(artist).toString();
        // A blank or whitespace-only artist leaves just the duration, e.g. "03:20"; otherwise the
        // two are joined, e.g. "03:20 • Foo".
        if (Objects.equals(artist, "")) {
            return duration;
        }
        return duration + " • " + artist;
    }

    private String getThumbnailUrl() {
        Music music = loadMusic();
        if (music == null) {
            // An unknown track still goes through the thumbnail manager, with a null URL, so the
            // view gets whatever fallback it returns.
            return thumbnailManager.resolveUrl(null);
        }
        return thumbnailManager.resolveUrl(music.getUrl());
    }

    private String getTitle() {
        Music music = loadMusic();
        return music == null ? "Unloaded music" : music.getTitle();
    }

    /**
     * Returns null for non-YouTube URLs; refreshProgress and refreshFavoriteState treat null as
     * nothing to download.
     */
    private String getYoutubeId() {
        String url = musicUrl;
        Objects.requireNonNull(url);
        if (!youtubeUrlManager.isYoutubeUrl(url)) {
            return null;
        }
        return youtubeUrlManager.extractYoutubeId(url);
    }

    /**
     * The progress bar is enabled only while this track's video is downloading and its total size
     * is known.
     */
    private void refreshProgress() {
        String youtubeId = getYoutubeId();
        if (youtubeId == null) {
            screen.setDownloadEnabled(false);
            return;
        }
        boolean isDownloading = downloadManager.isDownloading(youtubeId);
        if (!isDownloading) {
            screen.setDownloadEnabled(false);
            return;
        }
        screen.setDownloadEnabled(true);
        long downloaded = downloadManager.getDownloadedBytes(youtubeId);
        long total = downloadManager.getTotalBytes(youtubeId);
        // With a zero or unknown total the bar is disabled again rather than computing a ratio
        // from it.
        if (total <= 0) {
            screen.setDownloadEnabled(false);
            return;
        }
        // Progress is reported on a scale of 0..10000
        int progress = (int) (((float) downloaded / total) * 10000);
        screen.setProgress(progress, 10000);
    }

    /**
     * Formats as mm:ss, e.g. 125,000 ms is 125 s, which gives "02:05". Minutes are not folded into
     * hours, so 3,725,000 ms gives "62:05", and zero or negative input gives "00:00".
     */
    private String formatDuration(long durationMs) {
        if (durationMs <= 0) {
            return "00:00";
        }
        // Integer division drops any sub-second remainder.
        long totalSec = durationMs / 1000;
        long seconds = totalSec % 60;
        long minutes = totalSec / 60;
        String secStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        String minStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        return minStr + ":" + secStr;
    }

    private DownloadManager.ProgressListener createDownloadListener() {
        return new DownloadManager.ProgressListener() {
            @Override
            public void onProgress(String youtubeId) {
                // Events for other videos are ignored, so only this track's download redraws the
                // bar.
                if (!Objects.equals(getYoutubeId(), youtubeId)) {
                    return;
                }
                refreshProgress();
            }

            @Override
            public void onComplete(String youtubeId) {
                if (!Objects.equals(getYoutubeId(), youtubeId)) {
                    return;
                }
                refreshProgress();
            }

            @Override
            public void onError(String youtubeId) {
                if (!Objects.equals(getYoutubeId(), youtubeId)) {
                    return;
                }
                // After a failure, both the bar and the downloaded flag shown by
                // refreshFavoriteState are redrawn.
                refreshProgress();
                refreshFavoriteState();
            }
        };
    }

    private FavoriteManager.FavoritesListener createFavoriteListener() {
        return new FavoriteManager.FavoritesListener() {
            @Override
            public void onChanged(FavoriteManager.ChangeReason changeReason) {
                // The change reason is ignored; any favorites change redraws both the favorite and
                // downloaded flags.
                refreshFavoriteState();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                refreshThemeColor();
            }
        };
    }

    @Override
    public void onStart() {
        // Listeners are registered before the full refresh, so changes after this point reach the
        // view through events.
        downloadManager.addProgressListener(downloadListener);
        favoriteManager.addListener(favoriteListener);
        themeManager.addListener(themeListener);
        refreshAll();
    }

    @Override
    public void onStop() {
        downloadManager.removeProgressListener(downloadListener);
        favoriteManager.removeListener(favoriteListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onPlayClick() {
        analyticsEventManager.musicRowClicked();
        // The click is recorded in analytics even when no track is set.
        if (musicUrl == null) {
            return;
        }
        String url = this.musicUrl;
        Objects.requireNonNull(url);
        // Plays a one-item queue holding only this track, starting at index 0.
        List<String> queue = CollectionsKt.listOf(url);
        boolean isQueueEmpty = queue.isEmpty();
        if (isQueueEmpty) {
            return;
        }
        audioPlayer.playQueue(queue, 0);
    }

    @Override
    public void onCloseClick() {
        screen.close();
    }

    @Override
    public void refreshActions() {
        // Recomputed from the managers on each call; nothing here depends on the listeners
        // registered in onStart.
        String url = this.musicUrl;
        Objects.requireNonNull(url);
        String youtubeId = youtubeUrlManager.extractYoutubeId(url);
        boolean isFavorite = favoriteManager.contains(url);
        Set<String> playlistUuids = playlistManager.getPlaylistUuidsContaining(url);
        boolean inPlaylist = !playlistUuids.isEmpty();
        boolean isYoutubeUrl = youtubeUrlManager.isYoutubeUrl(url);
        boolean isDownloaded = downloadManager.isDownloaded(youtubeId);
        // Download is offered only for a YouTube URL that is not yet downloaded and only while
        // downloading is available; delete is offered only for a downloaded YouTube URL.
        boolean downloadEnabled = isYoutubeUrl && !isDownloaded
                && downloadAvailableManager.isAvailable();

        boolean deleteEnabled = isYoutubeUrl && isDownloaded;
        screen.setActionStates(
                isFavorite,
                inPlaylist,
                downloadEnabled,
                deleteEnabled
        );
    }

    @Override
    public void onDeleteClick() {
        // The URL must be a YouTube URL, otherwise requireNonNull throws NullPointerException.
        String youtubeId = getYoutubeId();
        Objects.requireNonNull(youtubeId);
        downloadManager.delete(youtubeId);
    }

    @Override
    public void onDownloadClick() {
        // Logged before the id check, so the event is recorded even if the call then throws.
        analyticsEventManager.musicRowMoreDownloadClicked();
        String youtubeId = getYoutubeId();
        Objects.requireNonNull(youtubeId);
        downloadManager.download(youtubeId, false);
    }

    @Override
    public void onAddToPlaylistClick() {
        // Appends the track to the player's current queue, not to a playlist managed by
        // PlaylistManager.
        Playlist playlist = audioPlayer.getQueue();
        String url = this.musicUrl;
        Objects.requireNonNull(url);
        playlist.addItem(url);
    }

    /**
     * Triggers no refresh; the view changes on the next onStart, event or refreshActions call.
     */
    @Override
    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    @Override
    public void onOpenDetails() {
        String url = musicUrl;
        Objects.requireNonNull(url);
        screenManager.openMusicDetails(url);
    }

    @Override
    public void onFavoriteToggle(boolean isFavorite) {
        // The argument is the current state, so true removes the favorite and false adds it; the
        // favorites listener then redraws the view.
        if (isFavorite) {
            String url = musicUrl;
            Objects.requireNonNull(url);
            favoriteManager.remove(url);
        } else {
            String url = musicUrl;
            Objects.requireNonNull(url);
            favoriteManager.add(url);
        }
    }

    @Override
    public void onChannelClick() {
        String url = musicUrl;
        Objects.requireNonNull(url);
        screenManager.openRemovePlaylist(url);
    }

    /**
     * Leads to the same details screen as onOpenDetails.
     */
    @Override
    public void onVideoClick() {
        String url = musicUrl;
        Objects.requireNonNull(url);
        screenManager.openMusicDetails(url);
    }
}
