/*
 * Drives the player through a two-song queue and checks the foreground notification that the
 * service posts. Its title follows the current song, its first three action buttons, fired through
 * the receiver, go back, toggle play and go forward, and its fourth clears the queue and stops the
 * service. The press helper reads the intent saved in an action's PendingIntent and runs
 * AudioPlayerReceiver with it directly, so each press takes effect before the next assertion runs.
 */
package com.zalnelia.android.apps.music.audio_player_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.zalnelia.android.apps.music.audio_player_receiver.AudioPlayerReceiver;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.audio3.Player;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import music.Music;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
    private static void press(Notification notification, int button) {
        Intent intent = shadowOf(notification.actions[button].actionIntent).getSavedIntent();
        // A new receiver instance is built for every press, and startCommand passes no flags and
        // start id 1.
        Robolectric.buildService(AudioPlayerReceiver.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void playingShowsTheNotificationWhoseButtonsDriveThePlayer() throws PendingIntent.CanceledException {
        Application app = RuntimeEnvironment.getApplication();
        FreshStart.app();
        List<String> songs = Arrays.asList("content://media/external/audio/media/1",
                "content://media/external/audio/media/2");
        for (String url : songs) {
            // The title is "Song " plus the url's last character, so the first url gives "Song 1"
            // and the second "Song 2", which the notification title is later checked against.
            ServiceLocator.accessor.getMusicRepository().add(new Music(url, "Song " + url.charAt(url.length() - 1), "", "Artist", 1000L));
        }
        Player player = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        player.playQueue(songs, 0);

        // playQueue is expected to have asked the system to start the service; Robolectric only
        // records that start, so its intent is taken here and replayed into a built service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), started.getComponent().getClassName());
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Song 1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pause", notification.actions[1].title);

        press(notification, 2);
        assertEquals(songs.get(1), player.getQueue().getCurrentItem());
        notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Song 2", notification.extras.getString(Notification.EXTRA_TITLE));
        press(notification, 0);
        assertEquals(songs.get(0), player.getQueue().getCurrentItem());
        press(notification, 1);
        assertFalse(player.isPlaying());
        // Replaying the start command with a new start id, 2, makes the service post its
        // notification again, and the paused state is read from that post.
        service.onStartCommand(started, 0, 2);
        notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Play", notification.actions[1].title);
        press(notification, 1);
        assertTrue(player.isPlaying());

        // The fourth action is sent as a real PendingIntent rather than through press, so its
        // effect is checked only after the main looper has idled.
        notification.actions[3].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertFalse(player.hasQueue());
        assertEquals(AudioPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
