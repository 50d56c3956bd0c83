/*
 * Drives the app's player end to end under Robolectric. Each test starts the app afresh and takes
 * the Player from ServiceLocator. The tests check queue order, play state, seeking, shuffle, the
 * YouTube page commands and the volume kept across a restart.
 */
package app.audio3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.audio.api.Playlist;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.music2.MusicRowView;
import music.Music;

@RunWith(RobolectricTestRunner.class)
public class DefaultPlayerTest {
    /** Device songs (MediaStore URIs), played by the ExoPlayer slot. */
    private static List<String> songs(int count) {
        // songs(3) gives MediaStore audio URIs ending in 1, 2 and 3.
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) urls.add("content://media/external/audio/media/" + i);
        return urls;
    }

    @Before
    public void start() {
        // Each test begins with FreshStart.app; the last test calls it a second time to check what
        // survives a restart.
        FreshStart.app();
    }

    @Test
    public void tappedRowPlaysItsListFromItsSongThenPausesResumesAndMoves() {
        Player player = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        List<String> songs = songs(3);
        for (String url : songs) ServiceLocator.accessor.getMusicRepository().add(new Music(url, "Song", "", "Artist", 1000L));
        // A row as the list adapter builds it, for the second song of the list.
        MusicRowView row = new MusicRowView(Robolectric.buildActivity(Activity.class).setup().get(), null, 0, 6, null);
        // Binds the row to the whole list at index 1, so the click must queue all three songs with
        // the second one current.
        row.bind(songs, 1);
        row.findViewById(R.id.music_row_view_main).performClick();
        Playlist queue = player.getQueue();
        assertEquals(songs, queue.getItems());
        assertEquals(songs.get(1), queue.getCurrentItem());
        assertTrue(player.isPlaying());
        assertEquals(0L, player.getPosition());
        // The song's length is not known yet: a seek still goes where it is asked.
        player.seekTo(30_000L);
        assertEquals(30_000L, player.getPosition());

        player.pause();
        assertFalse(player.isPlaying());
        player.resume();
        assertTrue(player.isPlaying());

        // Next and previous wrap around: index 1 goes to 2, then past the end to 0, then back
        // before 0 to 2.
        queue.next();
        assertEquals(songs.get(2), queue.getCurrentItem());
        queue.next();
        assertEquals(songs.get(0), queue.getCurrentItem());
        queue.previous();
        assertEquals(songs.get(2), queue.getCurrentItem());
        // With repeat one on, next keeps index 2 current instead of wrapping to 0.
        player.getParameters().setRepeatOne(true);
        queue.next();
        assertEquals(songs.get(2), queue.getCurrentItem());
    }

    @Test
    public void shuffleMixesTheListAndKeepsTheTappedSongCurrent() {
        Player player = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        // Shuffle is set before playQueue, so the queue is mixed as it is built.
        player.getParameters().setShuffle(true);
        List<String> songs = songs(20);
        player.playQueue(songs, 5);
        List<String> played = player.getQueue().getItems();
        // With 20 songs, a mix that leaves the order unchanged is vanishingly unlikely, so the
        // played order is expected to differ from the input.
        assertNotEquals(songs, played);
        assertEquals(new HashSet<>(songs), new HashSet<>(played));
        // The tapped index 5 stays current wherever the shuffle placed it.
        assertEquals(songs.get(5), player.getQueue().getCurrentItem());
    }

    @Test
    public void youtubeSongPausesAndResumesOnItsPage() {
        Player player = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        List<String> songs = Arrays.asList("https://www.youtube.com/watch?v=aaaaaaaaaaa",
                "https://www.youtube.com/watch?v=bbbbbbbbbbb");
        player.playQueue(songs, 0);
        // The shadow records the last URL loaded into the player's WebView; pause and resume are
        // sent to it as javascript: URLs.
        ShadowWebView page = shadowOf(ServiceLocator.accessor.getYoutubePlayerWebView().getValue());
        player.pause();
        assertEquals("javascript:pauseVideo();", page.getLastLoadedUrl());
        player.resume();
        assertEquals("javascript:playVideo();", page.getLastLoadedUrl());
    }

    /** The app volume saved before a start is the volume of the first song played after it. */
    @Test
    public void savedVolumePlaysTheFirstSongAfterAStart() {
        // Set through the player parameters; then a second FreshStart.app restarts the app before
        // anything plays.
        ServiceLocator.accessor.getPlayerProvider().getPlayer().getParameters().setVolume(0.25f);
        FreshStart.app();
        ServiceLocator.accessor.getPlayerProvider().getPlayer().playQueue(Arrays.asList("https://www.youtube.com/watch?v=aaaaaaaaaaa"), 0);
        // The volume is read back from the audio player's seekable progress and must match
        // exactly, with zero tolerance.
        assertEquals(0.25f, ServiceLocator.accessor.getAudioPlayer().getSeekableProgress().getProgress(), 0f);
    }
}
