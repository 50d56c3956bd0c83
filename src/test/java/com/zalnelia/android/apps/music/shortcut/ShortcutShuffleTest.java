/*
 * Checks the three shuffle shortcuts: each screen, once set up, must queue every song of its
 * source, start playing and finish itself. Setup resets the app and stores three songs in the
 * music repository. It also creates an empty file for each song in the download directory, named
 * from the last 11 characters of the URL plus .mp4. The favourites and latest-playlist tests add
 * their own source before the shared check.
 */
package com.zalnelia.android.apps.music.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.audio3.Player;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.PlaylistManager;
import music.Music;

@RunWith(RobolectricTestRunner.class)
public class ShortcutShuffleTest {
    /**
     * Each URL ends in an 11-character id, which is exactly what the file naming cuts off.
     */
    private static final List<String> SONGS = Arrays.asList("https://music.youtube.com/watch?v=aaaaaaaaaaa",
            "https://music.youtube.com/watch?v=bbbbbbbbbbb", "https://music.youtube.com/watch?v=ccccccccccc");

    @Before
    public void start() throws IOException {
        FreshStart.app();
        // Downloaded copies, so the songs play from their files.
        File folder = ServiceLocator.accessor.getDownloadManager().getDirectory();
        // The directory may be absent on a fresh start; createNewFile throws IOException inside a
        // missing directory.
        folder.mkdirs();
        for (String url : SONGS) {
            ServiceLocator.accessor.getMusicRepository().add(new Music(url, "Song", "", "Artist", 1000L));
            // For the first URL, length minus 11 keeps "aaaaaaaaaaa", giving the file
            // "aaaaaaaaaaa.mp4".
            new File(folder, url.substring(url.length() - 11) + ".mp4").createNewFile();
        }
    }

    /** The shortcut screen plays its songs shuffled and closes itself. */
    private static void assertPlaysAllAndCloses(Class<? extends Activity> shortcut) {
        Activity activity = Robolectric.buildActivity(shortcut).setup().get();
        // Runs posted main-thread work so the queue is filled and playback started before the
        // asserts.
        ShadowLooper.idleMainLooper();
        Player player = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        // Compared as sets because shuffling changes the order; duplicates would also collapse
        // here.
        assertEquals(new HashSet<>(SONGS), new HashSet<>(player.getQueue().getItems()));
        assertTrue(player.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsShortcut() {
        assertPlaysAllAndCloses(ShortcutDownloadShuffleActivity.class);
    }

    @Test
    public void favouritesShortcut() {
        for (String url : SONGS) ServiceLocator.accessor.getFavoriteManager().add(url);
        assertPlaysAllAndCloses(ShortcutFavoriteShuffleActivity.class);
    }

    @Test
    public void latestPlaylistShortcut() throws InterruptedException {
        PlaylistManager playlists = ServiceLocator.accessor.getPlaylistManager();
        while (!playlists.isReady()) Thread.sleep(10); // stored playlists load in the background
        String playlist = playlists.createPlaylist("Road", true).getUuid();
        playlists.addMusics(playlist, SONGS);
        // Marks the new playlist with setFavorite before opening the latest-playlist shortcut,
        // which must then play its three songs.
        ServiceLocator.accessor.getFavoritesStore().setFavorite(playlist);
        assertPlaysAllAndCloses(ShortcutLatestPlaylistShuffleActivity.class);
    }
}
