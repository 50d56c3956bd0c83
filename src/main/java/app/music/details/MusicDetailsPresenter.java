/*
 * Drives the music details screen from a single music URL. It derives a YouTube id from the URL to
 * show download progress, checks the favourites store to colour the favourite control, and pushes
 * theme colours to the view. Three listener objects, built once as fields, are registered in start
 * and removed in stop, and each callback re-runs one of the update methods so the view follows
 * download, favourite and theme changes. start also pushes the full current state through
 * refreshAll. The URL and the favourite flag are fields changed from outside through setters, and
 * clicks clear the view, navigate to the main screen or toggle the URL's favourite membership.
 */
package app.music.details;

import com.zalnelia.android.apps.music.R;

import theme.Theme;
import theme.ThemeManager;

import app.context2.ColorManager;
import app.download.DownloadManager;
import app.format.FileSizeFormatter;
import app.navigation.NavigationActions;
import app.youtube5.YoutubeUrlManager;

import favorites.FavoriteManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Music details {@link MusicDetailsActions} presenter.
 */
public final class MusicDetailsPresenter implements MusicDetailsActions {

    @NotNull
    private final ColorManager colorManager;

    @NotNull
    private final DownloadManager downloadManager;

    @NotNull
    private final FileSizeFormatter fileSizeManager;

    @NotNull
    private final FavoriteManager favoriteManager;

    @NotNull
    private final MusicDetailsView screen;

    @NotNull
    private final NavigationActions screenManager;

    @NotNull
    private final ThemeManager themeManager;

    @NotNull
    private final YoutubeUrlManager youtubeUrlManager;

    /**
     * A field initializer builds this listener, so start and stop pass the same instance to
     * addProgressListener and removeProgressListener; each callback ignores the id it is given and
     * recomputes the state from musicUrl.
     */
    @NotNull
    private final DownloadManager.ProgressListener downloadListener = createDownloadListener();

    @NotNull
    private final FavoriteManager.FavoritesListener favoriteListener = createFavoriteListener();

    @NotNull
    private final ThemeManager.ThemeListener themeListener = createThemeListener();

    /**
     * Null until setMusicUrl is called; until then toYoutubeId returns null, isFavorite returns
     * false and onFavoriteClicked throws.
     */
    @Nullable
    private String musicUrl;

    /**
     * Set only through setFavorite and read only by updateFavoriteButton; the favourite colour
     * comes from favoriteManager instead.
     */
    private boolean isFavoriteFlag = false;

    public MusicDetailsPresenter(@NotNull final MusicDetailsView screen,
                                 @NotNull final ColorManager colorManager,
                                 @NotNull final DownloadManager downloadManager,
                                 @NotNull final FavoriteManager favoriteManager,
                                 @NotNull final FileSizeFormatter fileSizeManager,
                                 @NotNull final NavigationActions screenManager,
                                 @NotNull final ThemeManager themeManager,
                                 @NotNull final YoutubeUrlManager youtubeUrlManager) {
        this.screen = screen;
        this.colorManager = colorManager;
        this.downloadManager = downloadManager;
        this.favoriteManager = favoriteManager;
        this.fileSizeManager = fileSizeManager;
        this.screenManager = screenManager;
        this.themeManager = themeManager;
        this.youtubeUrlManager = youtubeUrlManager;
    }

    @NotNull
    private DownloadManager.ProgressListener createDownloadListener() {
        return new DownloadManager.ProgressListener() {

            @Override
            public void onProgress(@NotNull final String youtubeId) {
                updateDownloadState();
            }

            @Override
            public void onComplete(@NotNull final String youtubeId) {
                updateDownloadState();
            }

            @Override
            public void onError(@NotNull final String youtubeId) {
                updateDownloadState();
            }

        };
    }

    @NotNull
    private FavoriteManager.FavoritesListener createFavoriteListener() {
        return new FavoriteManager.FavoritesListener() {

            @Override
            public void onChanged(@NotNull final FavoriteManager.ChangeReason changeReason) {
                updateFavoriteColor();
            }

        };
    }

    @NotNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {

            @Override
            public void onThemeChanged() {
                applyTheme();
            }

        };
    }

    /**
     * Returns null when no URL is set or youtubeUrlManager does not recognise it as a YouTube URL,
     * so other links never reach extractYoutubeId.
     */
    @Nullable
    private String toYoutubeId() {
        final String unsafeMusicUrl = this.musicUrl;
        if (unsafeMusicUrl == null) {
            return null;
        }

        if (!youtubeUrlManager.isYoutubeUrl(unsafeMusicUrl)) {
            return null;
        }
        return youtubeUrlManager.extractYoutubeId(unsafeMusicUrl);
    }

    private boolean isFavorite() {
        final String unsafeMusicUrl = this.musicUrl;
        if (unsafeMusicUrl != null) {
            return favoriteManager.contains(unsafeMusicUrl);
        } else {
            return false;
        }
    }

    /**
     * Shows progress only when the URL maps to a YouTube id that is in downloadManager's
     * downloading ids and has a non-zero total; every other case calls setDownloaded(false).
     */
    private void updateDownloadState() {
        final String youtubeId = toYoutubeId();
        final List<String> downloadingIds = downloadManager.getDownloadingIds();
        boolean isDownloading;
        if (youtubeId == null) {
            screen.setDownloaded(false);
            return;
        }

        isDownloading = false;

        // Linear scan with null-safe equality that stops at the first match.
        for (String downloadingId : downloadingIds) {
            if (Intrinsics.areEqual(downloadingId, youtubeId)) {
                isDownloading = true;
                break;
            }
        }

        if (isDownloading) {
            final long downloadedBytes = downloadManager.getDownloadedBytes(youtubeId);
            final long totalBytes = downloadManager.getTotalBytes(youtubeId);

            // A zero total would make the division below give NaN or Infinity, so the download is
            // shown as not in progress.
            if (totalBytes == 0) {
                screen.setDownloaded(false);
                return;
            }

            screen.setDownloaded(true);

            // Fraction of the file received: 2500 of 10000 bytes gives 0.25. The title shows the
            // formatted received size, not the total.
            final float progress = (float) downloadedBytes / totalBytes;
            screen.setDownloadProgress(progress);

            final String downloaded = fileSizeManager.formatSize(downloadedBytes, 0);
            screen.setTitle(downloaded);
        } else {
            screen.setDownloaded(false);
        }
    }

    /**
     * Reads membership from favoriteManager rather than isFavoriteFlag, picks the favourite-on
     * colour resource or the accent colour, and passes the chosen resource through
     * colorManager.transform before handing it to the view.
     */
    private void updateFavoriteColor() {
        final boolean isFavorite = isFavorite();
        final int favoriteColor;

        if (isFavorite) {
            favoriteColor = colorManager.transform(R.color.music_details_top_bar_view_favorite_on_color);
        } else {
            favoriteColor = colorManager.transform(R.color.color_accent);
        }
        screen.setFavoriteColor(favoriteColor);
    }

    /**
     * Driven by isFavoriteFlag: the filled favourite control is shown when it is true, and the add
     * control replaces it when it is false.
     */
    private void updateFavoriteButton() {
        final boolean isFavorite = isFavoriteFlag;
        screen.setFavoriteFilled(isFavorite);
        screen.setFavoriteVisible(isFavorite);
        screen.setAddVisible(!isFavorite);
    }

    private void onMusicUrlChanged() {
    }

    /**
     * Pushes every piece of view state; applyTheme ends by setting the favourite colour again,
     * after the theme colours.
     */
    private void refreshAll() {
        updateDownloadState();
        updateFavoriteColor();
        onMusicUrlChanged();
        updateFavoriteButton();
        applyTheme();
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();

        screen.setBackgroundColor(theme.getBackgroundColor());
        screen.setPrimaryColor(theme.getPrimaryTextColor());
        screen.setSecondaryColor(theme.getSecondaryTextColor());
        updateFavoriteColor();
    }

    /**
     * Listeners are registered before refreshAll, so a change that arrives during or after the
     * initial push still triggers an update.
     */
    @Override
    public void start() {
        downloadManager.addProgressListener(downloadListener);
        favoriteManager.addListener(favoriteListener);
        themeManager.addListener(themeListener);
        refreshAll();
    }

    /**
     * Removes the same three listener instances that start added; the view gets no further updates
     * until start runs again.
     */
    @Override
    public void stop() {
        downloadManager.removeProgressListener(downloadListener);
        favoriteManager.removeListener(favoriteListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onPlayClicked() {
        screen.clearView();
    }

    @Override
    public void onDownloadClicked() {
        screen.clearView();
    }

    @Override
    public void onBackClicked() {
        screen.clearView();
        screenManager.openMain();
    }

    /**
     * Ignores a URL equal to the current one. The download and favourite state are not recomputed
     * here; they pick up the new URL on the next start or listener callback.
     */
    @Override
    public void setMusicUrl(@NotNull final String musicUrl) {
        final String currentMusicUrl = this.musicUrl;
        if (Intrinsics.areEqual(currentMusicUrl, musicUrl)) {
            return;
        }
        this.musicUrl = musicUrl;
        onMusicUrlChanged();
    }

    /**
     * Skips the view update when the flag is unchanged.
     */
    @Override
    public void setFavorite(final boolean flag) {
        if (this.isFavoriteFlag == flag) {
            return;
        }
        this.isFavoriteFlag = flag;
        updateFavoriteButton();
    }

    /**
     * Requires a URL to be set, otherwise throws NullPointerException. Toggles the URL's
     * membership in favoriteManager; the view is not touched here and changes only through
     * favoriteListener or a refresh.
     */
    @Override
    public void onFavoriteClicked() {
        final String musicUrl = this.musicUrl;
        if (musicUrl == null) {
            throw new NullPointerException();
        }
        if (isFavorite()) {
            favoriteManager.remove(musicUrl);
        } else {
            favoriteManager.add(musicUrl);
        }
    }

}
