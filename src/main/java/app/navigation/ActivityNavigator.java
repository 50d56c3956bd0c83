/*
 * Implements navigation by starting the app's activities from a stored Android Context. Each
 * target receives the music URL, playlist uuid or name it needs. openOnBoardingStart sends a
 * broadcast instead of starting an activity. downloadMusic hands the id to DownloadLauncher
 * instead of opening a screen.
 */
package app.navigation;

import android.content.Context;

import com.zalnelia.android.apps.music.main_activity.MainActivity;
import com.zalnelia.android.apps.music.music_details_activity.MusicDetailsActivity;
import com.zalnelia.android.apps.music.on_boarding.OnBoardingActivity;
import com.zalnelia.android.apps.music.playlist_add_activity.PlaylistAddActivity;
import com.zalnelia.android.apps.music.playlist_remove_activity.PlaylistRemoveActivity;
import com.zalnelia.android.apps.music.playlist_rename_activity.PlaylistRenameActivity;
import com.zalnelia.android.apps.music.store_splash_playlist_activity.StoreSplashPlaylistActivity;

import app.ui.download.DownloadLauncher;

import splash.SplashPolicy;

public final class ActivityNavigator implements NavigationActions {

    private final Context context;
    private final SplashPolicy storeSplashManager;
    private final DownloadLauncher storeSplashDownloadManager;

    public ActivityNavigator(Context context, SplashPolicy storeSplashManager, DownloadLauncher storeSplashDownloadManager) {
        this.context = context;
        this.storeSplashManager = storeSplashManager;
        this.storeSplashDownloadManager = storeSplashDownloadManager;
    }

    @Override
    public void openMusicDetails(String musicUrl) {
        // Opened outside a playlist.
        MusicDetailsActivity.Companion.start(context, musicUrl, false);
    }

    @Override
    public void openMain() {
        // Only the context is passed; the main screen gets no extra data.
        MainActivity.Companion.start(context);
    }

    @Override
    public void openRemovePlaylist(String musicUrl) {
        // The remove-playlist screen receives a music URL, not a playlist uuid.
        PlaylistRemoveActivity.starter.start(context, musicUrl);
    }

    @Override
    public void openRenamePlaylist(String playlistUuid) {
        PlaylistRenameActivity.starter.start(context, playlistUuid);
    }

    @Override
    public void openAddToPlaylist(String musicUrl) {
        PlaylistAddActivity.starter.start(context, musicUrl);
    }

    @Override
    public void openOnBoardingStart() {
        // Sends the onboarding quit broadcast; no activity is started here.
        OnBoardingActivity.Companion.sendQuitBroadcast(context);
    }

    @Override
    public void openCreatePlaylist(String playlistNameToCreate) {
        // The requested name is passed to the store splash playlist screen, not to a playlist
        // manager.
        StoreSplashPlaylistActivity.launcher.start(context, playlistNameToCreate);
    }

    @Override
    public void openOnBoarding() {
        OnBoardingActivity.Companion.start(context);
    }

    @Override
    public void downloadMusic(String youtubeId) {
        // The whole download is delegated to DownloadLauncher with the raw id.
        storeSplashDownloadManager.launch(youtubeId);
    }
}
