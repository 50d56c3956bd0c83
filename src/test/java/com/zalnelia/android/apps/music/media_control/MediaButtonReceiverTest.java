/*
 * Sends media-button broadcasts to the app's own package and checks their effect on the shared
 * player. A headset press toggles play, a second quick press skips to the next song, and the
 * play-pause and previous keys act on their own. press() idles the main looper after each
 * broadcast so the receiver has run before the player is read.
 */
package com.zalnelia.android.apps.music.media_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.audio3.Player;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonReceiverTest {
    private static void press(int keyCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package sends the broadcast only to this app's receivers, and only a
        // key-down event is sent.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void headsetPressTogglesAndADoublePressSkipsToTheNextSong() throws InterruptedException {
        FreshStart.app();
        Player player = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        List<String> songs = Arrays.asList("content://media/external/audio/media/1",
                "content://media/external/audio/media/2");
        player.playQueue(songs, 0);

        press(KeyEvent.KEYCODE_HEADSETHOOK);
        assertFalse(player.isPlaying());
        // This second headset press follows the first at once, and the test expects it to skip to
        // the second song rather than toggle again.
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals(songs.get(1), player.getQueue().getCurrentItem());

        player.pause();
        Thread.sleep(600); // the receiver reads the wall clock
        // The player was paused first, so resuming shows as isPlaying, and the song must still be
        // the second one.
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player.isPlaying());
        assertEquals(songs.get(1), player.getQueue().getCurrentItem());
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(songs.get(0), player.getQueue().getCurrentItem());
    }
}
