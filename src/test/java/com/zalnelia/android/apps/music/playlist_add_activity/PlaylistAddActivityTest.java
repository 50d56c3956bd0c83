/*
 * Checks both ways the add-to-playlist screen can add a track. Playlists are made through the
 * manager. The screen is opened through the app's navigation actions, so its intent carries the
 * track URL exactly as the app builds it, and the same intent is reused for a second screen
 * instance. Results are read back from the manager that the screens change.
 */
package com.zalnelia.android.apps.music.playlist_add_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnelia.android.apps.music.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistAddActivityTest {
    /**
     * The add screen offers the playlists that lack the track; picking one adds it there, and a
     * name typed in makes a new playlist holding the track.
     */
    @Test
    public void addsTheTrackToAPickedOrANewPlaylist() {
        String url = "https://youtu.be/a";
        PlaylistManager manager = FreshStart.playlists();
        // "Has it" already holds the URL, so the screen must leave it out; Gym is then the only
        // entry offered.
        manager.addMusic(manager.createPlaylist("Has it", false).getUuid(), url);
        String gym = manager.createPlaylist("Gym", false).getUuid();
        ServiceLocator.accessor.getNavigationActions().openAddToPlaylist(url);
        // Takes the intent the navigation call started from the application's shadow instead of
        // building one by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        PlaylistAddActivity screen = Robolectric.buildActivity(PlaylistAddActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.playlist_add_activity_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Gym", list.getAdapter().getItem(0));
        // Position 0 is Gym, as the item check above shows.
        list.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Collections.singletonList(url), manager.getPlaylist(gym).getMusicUrls());

        // A new instance built from the same intent, since the first one is finishing.
        screen = Robolectric.buildActivity(PlaylistAddActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.playlist_add_activity_new_name)).setText("Run");
        screen.findViewById(R.id.playlist_add_activity_create).performClick();
        assertTrue(screen.isFinishing());
        // Index 2 relies on the order getAll returns; sorted by name, Gym, Has it and Run put Run
        // third.
        List<Playlist> all = manager.getAll();
        assertEquals("Run", all.get(2).getName());
        assertEquals(Collections.singletonList(url), all.get(2).getMusicUrls());
    }
}
