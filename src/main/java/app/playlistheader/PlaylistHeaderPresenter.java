/*
 * Presents a playlist header. Once given a playlist uuid, it shows the playlist's name, a
 * track-count subtitle and the first track's thumbnail, and it paints the screen in the current
 * theme's colors. Between onStart and onStop it listens to the playlist manager and the theme
 * manager: playlist changes redraw the header text and theme changes redraw the colors. Click
 * handlers open, play, edit, delete or download the playlist. The open, delete and download
 * handlers assert that setPlaylistUuid ran first.
 */
package app.playlistheader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import app.download.DownloadManager;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;
import strings.StringManager;
import theme.Theme;
import theme.ThemeManager;
import app.music.thumbnail.ThumbnailManager;
import app.youtube5.YoutubeUrlManager;

import kotlin.jvm.internal.Intrinsics;

import music.Music;
import music.database.MusicRepository;

import toast.Toaster;

import java.util.List;

public final class PlaylistHeaderPresenter implements PlaylistPresenter {

    @NonNull
    private final PlaylistHeaderScreen screen;
    /**
     * Both listeners are created once in the constructor and kept in fields, so onStop removes the
     * exact instances that onStart added.
     */
    @NonNull
    private final PlaylistManager.PlaylistListener playlistListener;
    @NonNull
    private final ThemeManager.ThemeListener themeListener;

    @NonNull
    private final DownloadManager downloadManager;
    @NonNull
    private final SectionNavigator mainActivitySectionManager;
    @NonNull
    private final MusicRepository musicRepository;
    @NonNull
    private final PlaylistManager playlistManager;
    @NonNull
    private final StringManager stringManager;
    @NonNull
    private final ThemeManager themeManager;
    @NonNull
    private final ThumbnailManager thumbnailManager;
    @NonNull
    private final Toaster toastManager;
    @NonNull
    private final YoutubeUrlManager youtubeUrlManager;

    /**
     * Null until setPlaylistUuid runs. While it is null, updateHeader does nothing, and
     * onDeleteClicked, onDownloadClicked and onOpenClicked throw NullPointerException from the
     * Kotlin non-null check.
     */
    @Nullable
    private String playlistUuid;

    public PlaylistHeaderPresenter(
            @NonNull final PlaylistHeaderScreen screen,
            @NonNull DownloadManager downloadManager,
            @NonNull SectionNavigator mainActivitySectionManager,
            @NonNull MusicRepository musicRepository,
            @NonNull PlaylistManager playlistManager,
            @NonNull StringManager stringManager,
            @NonNull ThemeManager themeManager,
            @NonNull ThumbnailManager thumbnailManager,
            @NonNull Toaster toastManager,
            @NonNull YoutubeUrlManager youtubeUrlManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(stringManager, "stringManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(thumbnailManager, "thumbnailManager");
        Intrinsics.checkNotNullParameter(toastManager, "toastManager");
        Intrinsics.checkNotNullParameter(youtubeUrlManager, "youtubeUrlManager");
        this.screen = screen;
        this.downloadManager = downloadManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.musicRepository = musicRepository;
        this.playlistManager = playlistManager;
        this.stringManager = stringManager;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.toastManager = toastManager;
        this.youtubeUrlManager = youtubeUrlManager;
        // Built only after every manager field is assigned, because the anonymous listeners
        // capture this presenter and call back into updateHeader and applyTheme.
        this.playlistListener = createPlaylistListener();
        this.themeListener = createThemeListener();
    }

    @NonNull
    private PlaylistManager.PlaylistListener createPlaylistListener() {
        return new PlaylistManager.PlaylistListener() {
            @Override
            public void onPlaylistsChanged() {
                updateHeader();
            }
        };
    }

    @NonNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                applyTheme();
            }
        };
    }

    /**
     * Looks the playlist up again on each call rather than caching it, so a change notification
     * always shows the current name and track list.
     */
    private void updateHeader() {
        if (playlistUuid == null) return;
        Playlist playlist = playlistManager.getPlaylist(playlistUuid);
        screen.setName(playlist.getName());
        List<String> musicUrls = playlist.getMusicUrls();
        final int size = musicUrls.size();
        // Example: three urls pick the plural resource, formatted with "3". One url, or an empty
        // playlist, picks the singular resource, since only a size above 1 chooses the plural.
        final int subtitleResourceId = size > 1 ? R.string.playlist_header_view_subtitle_musics : R.string.playlist_header_view_subtitle_music;
        String subtitle = stringManager.getString(subtitleResourceId, String.valueOf(size));
        screen.setSubtitle(subtitle);

        // Only the first track supplies the thumbnail. With an empty playlist, or when the first
        // url has no stored music, setThumbnailUrl is not called and the screen keeps whatever it
        // had.
        if (size <= 0) return;
        Music music = musicRepository.findByUrl(musicUrls.get(0));
        if (music == null) return;

        String thumbnailUrl = thumbnailManager.resolveMusicUrl(music);
        screen.setThumbnailUrl(thumbnailUrl);
    }

    private void refreshAll() {
        updateHeader();
        applyTheme();
    }

    /**
     * Here the accent uses the theme's seek bar color.
     */
    private void applyTheme() {
        Theme theme = themeManager.getTheme();
        screen.setBackgroundColor(theme.getBackgroundColor());
        screen.setTextColor(theme.getPrimaryTextColor());
        screen.setAccentColor(theme.getSeekBarColor());
    }

    /**
     * Listeners are registered before refreshAll, so the screen is drawn from the current state
     * straight away and then kept in step.
     */
    @Override
    public void onStart() {
        playlistManager.addListener(playlistListener);
        themeManager.addListener(themeListener);
        refreshAll();
    }

    @Override
    public void onStop() {
        playlistManager.removeListener(playlistListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onPlayClicked() {
        screen.showPlayScreen();
    }

    @Override
    public void onEditClicked() {
        screen.showEditScreen();
    }

    /**
     * Navigation to HOME happens before the uuid check. The section therefore changes even when
     * the uuid is null and the check then throws before anything is deleted.
     */
    @Override
    public void onDeleteClicked() {
        mainActivitySectionManager.setSection(MainActivitySection.HOME);
        Intrinsics.checkNotNull(playlistUuid);
        playlistManager.delete(playlistUuid);
    }

    /**
     * Requests downloads only for YouTube urls whose extracted id is not already among the
     * downloaded ids. The toast appears only when no request returned true. Example: url A already
     * downloaded, url B not a YouTube url, and url C whose download returns false together give
     * the toast. If C's download returns true, no toast is shown.
     */
    @Override
    public void onDownloadClicked() {
        Intrinsics.checkNotNull(playlistUuid);
        final List<String> urls = playlistManager.getPlaylist(playlistUuid).getMusicUrls();
        final List<String> mIds = downloadManager.getDownloadedIds();
        boolean isNoDownload = true;
        for (String url : urls) {
            if (!youtubeUrlManager.isYoutubeUrl(url)) continue;
            final String mId = youtubeUrlManager.extractYoutubeId(url);
            if (mIds.contains(mId)) continue;
            // Every missing id gets its download, whatever the earlier results were
            if (DownloadManager.DownloadManagerDefaults.download(downloadManager, mId, false, 2, null) || !isNoDownload) {
                isNoDownload = false;
            }
        }
        if (isNoDownload) {
            Toaster.ToasterDefaults.toast(toastManager, "No download stated", false, 2, null);
        }
    }

    @Override
    public void onOpenClicked() {
        Intrinsics.checkNotNull(playlistUuid);
        screen.openPlaylist(playlistUuid);
    }

    /**
     * Refreshes only the name, subtitle and thumbnail. The colors come from applyTheme, which runs
     * in onStart or on a theme change.
     */
    @Override
    public void setPlaylistUuid(@NonNull String playlistUuid) {
        Intrinsics.checkNotNullParameter(playlistUuid, "playlistUuid");
        this.playlistUuid = playlistUuid;
        updateHeader();
    }
}
