/*
 * Drives the music details screen for one URL. start stores the URL, registers download,
 * availability, theme and metadata listeners, and fills the screen with URL, thumbnail, size,
 * title, colors and download state. The youtube id and the rebuilt youtube URL are recomputed from
 * the stored URL on every call, and a local path exists only once that id is downloaded. Listener
 * callbacks re-run the matching refresh until stop removes them. start must come before the click
 * handlers, which read the stored URL.
 */
package app.musicdetails;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio3.Player;
import app.context.ContextObserver;
import app.download.DownloadManager;
import app.format.FileSizeFormatter;
import ixrenor.FileExporter;
import app.position.PositionStore;
import app.share.TextSender;
import app.youtube.metadata.MetadataResult;
import app.youtube.metadata.YoutubeMetadataLoader;

import availability.DownloadAvailableManager;

import com.zalnelia.android.apps.music.R;

import error.callback.ErrorCallback;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import music.Music;
import music.database.MusicRepository;

import kotlin.text.StringsKt;

import permission.PermissionManager;

import theme.Theme;
import theme.ThemeManager;

import app.music.thumbnail.ThumbnailManager;

import toast.Toaster;

import app.youtube5.YoutubeUrlManager;

public final class MusicDetailsPresenterImpl implements MusicDetailsPresenter {

    private final MusicDetailsScreen screen;
    private final Player audioPlayer;
    private final ErrorCallback firebaseAnalyticsCrashManager;
    private final TextSender clipBoardManager;
    private final DownloadManager downloadManager;
    private final DownloadAvailableManager downloadAvailableManager;
    private final FileSizeFormatter fileSizeManager;
    private final FileExporter fileVideoExportExternalManager;
    private final PermissionManager permissionExternalStorageManager;
    private final MusicRepository musicRepository;
    private final PositionStore musicVideoPositionRepository;
    private final ContextObserver screenOnManager;
    private final ThemeManager themeManager;
    private final ThumbnailManager thumbnailManager;
    private final Toaster toastManager;
    private final YoutubeMetadataLoader youtubeMetadataManager;
    private final YoutubeUrlManager youtubeUrlManager;

    /**
     * Built once in the constructor, so start and stop add and remove the same instances.
     */
    private final DownloadManager.ProgressListener downloadListener;
    private final DownloadAvailableManager.DownloadAvailableListener downloadAvailableListener;
    private final ThemeManager.ThemeListener themeListener;
    private final YoutubeMetadataLoader.MetadataListener metadataListener;

    /**
     * Set by start; while it is null, every id, URL and local-path lookup returns null.
     */
    private String musicUrl;
    private boolean isFromPlaylist;
    /**
     * Set by handleIntentUrl; on a finishing stop the screen is closed only while this is false.
     */
    private boolean urlHandled;

    public MusicDetailsPresenterImpl(
            @NonNull MusicDetailsScreen screen,
            @NonNull Player audioPlayer,
            @NonNull ErrorCallback firebaseAnalyticsCrashManager,
            @NonNull TextSender clipBoardManager,
            @NonNull DownloadManager downloadManager,
            @NonNull DownloadAvailableManager downloadAvailableManager,
            @NonNull FileSizeFormatter fileSizeManager,
            @NonNull FileExporter fileVideoExportExternalManager,
            @NonNull PermissionManager permissionExternalStorageManager,
            @NonNull MusicRepository musicRepository,
            @NonNull PositionStore musicVideoPositionRepository,
            @NonNull ContextObserver screenOnManager,
            @NonNull ThemeManager themeManager,
            @NonNull ThumbnailManager thumbnailManager,
            @NonNull Toaster toastManager,
            @NonNull YoutubeMetadataLoader youtubeMetadataManager,
            @NonNull YoutubeUrlManager youtubeUrlManager) {
        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.firebaseAnalyticsCrashManager = firebaseAnalyticsCrashManager;
        this.clipBoardManager = clipBoardManager;

        this.downloadManager = downloadManager;
        this.downloadAvailableManager = downloadAvailableManager;
        this.fileSizeManager = fileSizeManager;
        this.fileVideoExportExternalManager = fileVideoExportExternalManager;
        this.permissionExternalStorageManager = permissionExternalStorageManager;
        this.musicRepository = musicRepository;
        this.musicVideoPositionRepository = musicVideoPositionRepository;
        this.screenOnManager = screenOnManager;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.toastManager = toastManager;
        this.youtubeMetadataManager = youtubeMetadataManager;
        this.youtubeUrlManager = youtubeUrlManager;

        this.downloadListener = createDownloadListener();
        this.downloadAvailableListener = createDownloadAvailableListener();
        this.themeListener = createThemeListener();
        this.metadataListener = createMetadataListener();
    }

    /**
     * False for URLs without a youtube id; otherwise the download manager decides.
     */
    private boolean isDownloaded() {
        final String youtubeId = getYoutubeId();
        if (youtubeId == null) {
            return false;
        }
        return downloadManager.isDownloaded(youtubeId);
    }

    /**
     * Plays only a downloaded file. It returns false with no side effects when there is no local
     * path. Otherwise it pauses the player, reads the last saved position for the current URL,
     * hides the favorite and download controls, and asks the screen to play the file from that
     * position.
     */
    private boolean playLocalMusic() {
        final String localPath = getLocalPath();
        if (localPath == null) {
            return false;
        }

        audioPlayer.pause();

        final String currentUrl = getCurrentUrl();
        // A local path needs a youtube id, which needs a non-null stored URL, so the current URL
        // cannot be null here.
        Intrinsics.checkNotNull(currentUrl);
        final long lastPosition = musicVideoPositionRepository.getPosition(currentUrl);
        screen.setFavorite(false);
        screen.setDownloadVisible(false);
        screen.playMusic(currentUrl, localPath, lastPosition);
        return true;
    }

    private void close() {
        screen.finish();
    }

    /** Hands a downloaded track's local file to the screen; does nothing while there is none. */
    private void saveLocalFile() {
        final String localPath = getLocalPath();
        if (localPath != null) {
            final String currentUrl = getCurrentUrl();
            Intrinsics.checkNotNull(currentUrl);
            // Runs on start and after a download completes or fails, so the screen receives the
            // file once it exists.
            screen.save(currentUrl, localPath);
        }
    }

    /**
     * Shows the download view only for a downloaded id while the screen is not in favorite mode.
     * The id is checked against the full downloaded-id list rather than through isDownloaded.
     */
    private void refreshDownloadState() {
        final String youtubeId = getYoutubeId();
        final List<String> downloadedIds = downloadManager.getDownloadedIds();
        final boolean isDownloaded = youtubeId != null && downloadedIds.contains(youtubeId);
        final boolean isFavorite = screen.isFavorite();
        screen.setDownloadVisible(isDownloaded && !isFavorite);
    }

    /**
     * With no id, or when downloading is unavailable, download is disabled and the downloaded mark
     * hidden. Otherwise download is enabled only if the id is neither downloading nor downloaded.
     * Example: mid-download gives enabled false and mark false; once finished, enabled false and
     * mark true.
     */
    private void refreshDownloadButtons() {
        final String youtubeId = getYoutubeId();
        if (youtubeId == null || !downloadAvailableManager.isAvailable()) {
            screen.setDownloadEnabled(false);
            screen.setDownloadedVisible(false);
            return;
        }

        final boolean isDownloading = downloadManager.isDownloading(youtubeId);
        final boolean isDownloaded = downloadManager.isDownloaded(youtubeId);
        screen.setDownloadEnabled(!isDownloading && !isDownloaded);
        screen.setDownloadedVisible(isDownloaded);
    }

    /**
     * Fills URL, thumbnail, id, size and title in stages. A null URL stops after the thumbnail. A
     * non-youtube URL gets placeholder texts and a repository lookup by the raw URL, while a
     * youtube URL is looked up by its rebuilt form. A stored track supplies the title; otherwise
     * the metadata loader's status picks a message, starts a request or shows the fetched track.
     */
    private void loadMusicDetails() {
        final Music music;

        // Configure all
        final String currentUrl = getCurrentUrl();

        // Thumbnail resolution runs before the null check, so it receives null when no URL is
        // stored.
        screen.setThumbnailUrl(thumbnailManager.resolveUrl(currentUrl));
        if (currentUrl == null) {
            screen.setUrl("Url is null");
            return;
        }

        screen.setUrl(currentUrl);
        final String youtubeId = getYoutubeId();
        final String youtubeUrl = getYoutubeUrl();

        if (youtubeId == null || youtubeUrl == null) {
            screen.setTitle("Url is not supported by the app. Not sure it's a youtube url");
            screen.setYoutubeId("No youtube Id");
            screen.setSizeText("No size");
            screen.setDownloadEnabled(false);
            screen.setDownloadedVisible(false);
            music = musicRepository.findByUrl(currentUrl);
        } else {
            music = musicRepository.findByUrl(youtubeUrl);
        }

        // Youtube id
        if (youtubeId != null) {
            screen.setYoutubeId(youtubeId);
            // Size text is set only for a downloaded file; otherwise the screen keeps its previous
            // text.
            if (downloadManager.isDownloaded(youtubeId)) {
                final File file = downloadManager.getFile(youtubeId);
                screen.setSizeText(FileSizeFormatter.SizeFormatterDefaults.formatFileSize(fileSizeManager, file, 0, 2, null));
            }
        }

        // Track
        if (music != null) {
            showMusic(music);
            return;
        }

        // A non-youtube URL without a stored track keeps the placeholder texts set above.
        if (youtubeId == null) {
            // Screen already updated
            return;
        }

        screen.setYoutubeId(youtubeId);

        final MetadataResult metadataResult = youtubeMetadataManager.getMetadataResult(youtubeId);
        final MetadataResult.MetadataLoadStatus metadataLoadStatus = metadataResult.getStatus();
        String message = null;
        // ERROR and LOADING show a message, UNLOADED shows a notice and asks the loader to fetch,
        // and LOADED_SUCCEEDED shows the fetched track. When the loader reports through the
        // metadata listener, this method runs again and reads the new status.
        switch (metadataLoadStatus) {
            case ERROR:
                message = "Load youtube metadata failed";
                break;
            case UNLOADED:
                screen.setTitle("Youtube metadata not loaded");
                youtubeMetadataManager.requestMetadata(youtubeId);
                return;
            case LOADING:
                message = "Youtube metadata loading";
                break;
            case LOADED_SUCCEEDED:
                final Music musicFromYoutube = metadataResult.getMusic();
                // checkNotNull throws when a succeeded result carries no track.
                Intrinsics.checkNotNull(musicFromYoutube);
                showMusic(musicFromYoutube);
                return;
        }
        if (message != null) {
            screen.setTitle(message);
        }
    }

    /**
     * Shared by stored and fetched tracks: sets the title and re-evaluates the download buttons.
     */
    private void showMusic(Music music) {
        screen.setTitle(music.getTitle());
        refreshDownloadButtons();
    }

    /**
     * Pushes every color of the current theme to the screen and picks dark or light shadows from
     * the same isDark flag, so a theme change repaints all of them.
     */
    private void refreshTheme() {
        final Theme theme = themeManager.getTheme();
        final boolean isDark = theme.isDark();
        screen.setPlayerIconColor(theme.getFourthTextColor());
        screen.setSecondaryColor(theme.getSecondaryTextColor(), isDark);
        screen.setTertiaryColor(theme.getTertiaryTextColor(), isDark);
        screen.setPlayerBackgroundColor(theme.getBackgroundColor());
        screen.setPlayerTextColor(theme.getPrimaryTextColor());
        screen.setPlayerAccentColor(theme.getSeekBarColor());

        if (isDark) {
            screen.setBottomShadow(R.drawable.music_details_activity_shadow_bottom_dark);
            screen.setTopShadow(R.drawable.music_details_activity_shadow_top_dark);
        } else {
            screen.setBottomShadow(R.drawable.music_details_activity_shadow_bottom_light);
            screen.setTopShadow(R.drawable.music_details_activity_shadow_top_light);
        }
    }

    /**
     * Each call builds a new provider wrapping the given activity wrapper.
     */
    private ScreenActivityProvider createActivityListener(final ActivityWrapper activityWrapper) {
        return new ScreenActivityProvider(activityWrapper);
    }

    private DownloadAvailableManager.DownloadAvailableListener createDownloadAvailableListener() {
        return this::refreshDownloadButtons;
    }

    /**
     * Progress, completion and error all refresh download state and buttons; completion and error
     * also offer the local file, which reaches the screen only if the file now counts as
     * downloaded. The reported id is not checked, so every download's events refresh this screen.
     */
    private DownloadManager.ProgressListener createDownloadListener() {
        return new DownloadManager.ProgressListener() {
            @Override
            public void onProgress(@NonNull String youtubeId) {
                refreshDownloadState();
                refreshDownloadButtons();
            }

            @Override
            public void onComplete(@NonNull String youtubeId) {
                refreshDownloadState();
                refreshDownloadButtons();
                saveLocalFile();
            }

            @Override
            public void onError(@NonNull String youtubeId) {
                refreshDownloadState();
                refreshDownloadButtons();
                saveLocalFile();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return this::refreshTheme;
    }

    private YoutubeMetadataLoader.MetadataListener createMetadataListener() {
        // Any metadata arrival, for any id, reloads the whole details view.
        return youtubeId -> loadMusicDetails();
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    private String getLocalPath() {
        // Null unless the current youtube id is downloaded; otherwise the absolute path of the
        // manager's file for that id.
        if (!isDownloaded()) {
            return null;
        }
        final String youtubeId = getYoutubeId();
        if (youtubeId == null) {
            return null;
        }
        final File file = downloadManager.getFile(youtubeId);
        return file.getAbsolutePath();
    }

    @Nullable
    private String getCurrentUrl() {
        final String youtubeUrl = getYoutubeUrl();
        // Prefers the URL rebuilt from the youtube id and falls back to the stored URL as given,
        // which is null before start.
        return youtubeUrl == null ? musicUrl : youtubeUrl;
    }

    @Nullable
    private String getYoutubeId() {
        if (musicUrl == null) {
            return null;
        }
        if (!youtubeUrlManager.isYoutubeUrl(musicUrl)) {
            return null;
        }
        return youtubeUrlManager.extractYoutubeId(musicUrl);
    }

    @Nullable
    private String getYoutubeUrl() {
        if (musicUrl == null) {
            return null;
        }
        if (!youtubeUrlManager.isYoutubeUrl(musicUrl)) {
            return null;
        }
        Intrinsics.checkNotNull(musicUrl);
        final String youtubeId = youtubeUrlManager.extractYoutubeId(musicUrl);
        // Rebuilt from the extracted id alone, so two links carrying the same id give the same URL
        // for repository lookups and playback.
        return youtubeUrlManager.toMusicUrl(youtubeId);
    }

    @Override
    public void play() {
        final String youtubeId = getYoutubeId();
        final String youtubeUrl = getYoutubeUrl();
        if (youtubeId == null || youtubeUrl == null) {
            Toaster.ToasterDefaults.toast(toastManager, "Url is not supported by the app. Not sure it's a youtube url", false, 2, null);
            return;
        }

        final String currentUrl = getCurrentUrl();
        Intrinsics.checkNotNull(currentUrl);
        audioPlayer.playUrl(currentUrl);
    }

    @Override
    public void attach(@NonNull ActivityWrapper activityWrapper) {
        // Registers a new provider wrapping the activity with the context observer.
        this.screenOnManager.register(createActivityListener(activityWrapper));
    }

    @Override
    public void detach(@NonNull ActivityWrapper activityWrapper) {
        this.screenOnManager.unregister(createActivityListener(activityWrapper));
    }

    /* User actions */
    @Override
    public void onPlayClicked() {
        playLocalMusic();
    }

    @Override
    public boolean handleIntentUrl(@Nullable String intentUrl, boolean isIntentProcessedAlready, final boolean isIntentProcessedInThisCall) {
        if (intentUrl != null) {
            final String playlistMatcher = "https://music.youtube.com/playlist?list=";
            if (StringsKt.startsWith(intentUrl, playlistMatcher, false)) {
                final String playlistId = StringsKt.replace(intentUrl, playlistMatcher, "", false);
                screen.openPlaylist(playlistId);
                urlHandled = true;
                return Boolean.FALSE;
            }
            urlHandled = false;
            return Boolean.TRUE;
        }
        urlHandled = true;
        return Boolean.FALSE;
    }

    @Override
    public void start(final boolean isRecreated, @NonNull String musicUrlCandidate, boolean isFromPlaylist, boolean isIntentProcessedInThisCall) {
        this.musicUrl = musicUrlCandidate;
        this.isFromPlaylist = isFromPlaylist;

        downloadManager.addProgressListener(downloadListener);
        downloadAvailableManager.addListener(downloadAvailableListener);
        themeManager.addListener(themeListener);
        youtubeMetadataManager.addListener(metadataListener);

        // Offers an already downloaded file to the screen before anything else is shown.
        saveLocalFile();

        screen.showMusicUrl(musicUrlCandidate, isFromPlaylist);

        refreshDownloadState();
        refreshTheme();
        loadMusicDetails();

        // Auto-plays the local file only on a recreated screen whose intent was processed in this
        // call, and marks play as started even when no local file played.
        if (isRecreated && isIntentProcessedInThisCall) {
            playLocalMusic();
            screen.setPlayStarted(true);
        }
    }

    @Override
    public void stop(final boolean isFinishing) {
        // A finishing screen closes itself unless the intent URL was handled; the listeners are
        // removed in every case.
        if (isFinishing && !urlHandled) {
            close();
        }
        downloadManager.removeProgressListener(downloadListener);
        downloadAvailableManager.removeListener(downloadAvailableListener);
        themeManager.removeListener(themeListener);
        youtubeMetadataManager.removeListener(metadataListener);
    }

    @Override
    public void onDownloadClicked() {
        // Checks run in order: track known in the repository, youtube id present, not downloaded,
        // not downloading. The first failing check shows a toast and stops; otherwise a download
        // starts for the id.
        final String youtubeUrl = getYoutubeUrl();
        if (musicRepository.findByUrl(youtubeUrl) == null) {
            Toaster.ToasterDefaults.toast(toastManager, "Music not loaded", false, 2, null);
            return;
        }
        final String youtubeId = getYoutubeId();
        if (youtubeId == null) {
            Toaster.ToasterDefaults.toast(toastManager, "Music not loaded because youtube id is null", false, 2, null);
            return;
        }
        if (downloadManager.isDownloaded(youtubeId)) {
            Toaster.ToasterDefaults.toast(toastManager, "Already downloaded", false, 2, null);
            return;
        }

        if (downloadManager.isDownloading(youtubeId)) {
            Toaster.ToasterDefaults.toast(toastManager, "Already downloading", false, 2, null);
            return;
        }

        DownloadManager.DownloadManagerDefaults.download(downloadManager, youtubeId, false, 2, null);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onExportClicked() {
        // Without storage permission the click only requests it, so the user must click again
        // after granting.
        if (!permissionExternalStorageManager.hasPermission()) {
            permissionExternalStorageManager.requestPermission();
            return;
        }
        final String data = getYoutubeId();
        // Export requires a youtube id; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(data);
        final File file = downloadManager.getFile(data);
        // A missing file is reported both to the user and to the error callback.
        if (!file.exists()) {
            Toaster.ToasterDefaults.toast(toastManager, "File to export doesn't exist", false, 2, null);
            firebaseAnalyticsCrashManager.onError(new IllegalStateException("File to export doesn't exist"));
            return;
        }
        // Example: id abc is exported as music_abc.mp4 with MIME type video/mp4.
        final String fileName = "music_" + data + ".mp4";
        FileExporter.FileExporterDefaults.exportSynchronous$default(fileVideoExportExternalManager, file, fileName, "video/mp4", null, 8, null);
        toastManager.toast("Exported in your Movies folder as: " + fileName, true);
    }

    @Override
    public void onCopyUrlClicked() {
        // Copies the rebuilt URL when there is one, else the stored URL; checkNotNull throws
        // before start, when none is stored.
        final String currentUrl = getCurrentUrl();
        Intrinsics.checkNotNull(currentUrl);
        TextSender.TextSenderDefaults.sendWithDefaults(clipBoardManager, currentUrl, null, 2, null);
        Toaster.ToasterDefaults.toast(toastManager, "Url copied", false, 2, null);
    }
}
