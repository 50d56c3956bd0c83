/*
 * Plays the downloaded tracks in random order. The downloaded ids are turned into music URLs,
 * shuffled and queued on the player, or a toast reports that none exist. The screen is closed
 * afterwards either way.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;

import app.audio3.Player;
import app.download.DownloadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.youtube5.YoutubeUrlManager;

import toast.Toaster;

public final class DownloadsShuffleAction implements ShuffleAction {
    private final PlaybackScreen screen;
    private final Player audioPlayer;
    private final DownloadManager downloadManager;
    private final Toaster toastManager;
    private final YoutubeUrlManager youtubeUrlManager;

    public DownloadsShuffleAction(PlaybackScreen screen,
                                  Player audioPlayer,
                                  DownloadManager downloadManager,
                                  Toaster toastManager,
                                  YoutubeUrlManager youtubeUrlManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(audioPlayer, "audioPlayer");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(toastManager, "toastManager");
        Intrinsics.checkNotNullParameter(youtubeUrlManager, "youtubeUrlManager");
        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.downloadManager = downloadManager;
        this.toastManager = toastManager;
        this.youtubeUrlManager = youtubeUrlManager;
    }

    @Override
    public void playShuffled() {
        // A fresh ArrayList holds the URLs, so the shuffle reorders only this copy and not the
        // list returned by the URL manager.
        List<String> musicUrls = new ArrayList();
        List<String> downloadedIds = downloadManager.getDownloadedIds();
        musicUrls.addAll(youtubeUrlManager.toMusicUrls(downloadedIds));
        if (musicUrls.isEmpty()) {
            // Kotlin default-argument helper: mask 2 marks the second parameter as defaulted, so
            // the false passed here gives way to that parameter's declared default.
            Toaster.ToasterDefaults.toast(toastManager, "Musics not found", false, 2, null);
        } else {
            Collections.shuffle(musicUrls);
            // Mask 2 again defaults the second parameter, so the 0 written here is not used and
            // the declared default applies.
            Player.PlayerDefaults.playQueue(audioPlayer, musicUrls, 0, 2, null);
        }
        screen.close();
    }
}
