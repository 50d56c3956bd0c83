/*
 * Checks the screen that takes one track out of a playlist. A fresh store gets three playlists and
 * the url goes into two of them. The intent that navigation starts is captured and used to build
 * the activity. After the main looper idles, the test reads the rows, taps one and reads the store
 * back.
 */
package playlistremove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.playlist_remove_activity.PlaylistRemoveActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistRemoveTest {
    /** The remove screen lists the playlists holding the track; a tap takes it out of that one. */
    @Test
    public void removesTheTrackFromThePickedPlaylist() {
        String url = "https://youtu.be/a";
        PlaylistManager manager = FreshStart.playlists();
        String chill = manager.createPlaylist("Chill", false).getUuid();
        manager.createPlaylist("Empty", false);
        String bus = manager.createPlaylist("Bus", false).getUuid();
        manager.addMusic(chill, url);
        manager.addMusic(bus, url);
        // Under Robolectric this only records the started intent, and getNextStartedActivity on
        // the next line takes it. This call must therefore come first, and the screen is built
        // from the url the intent carries.
        ServiceLocator.accessor.getNavigationActions().openRemovePlaylist(url);
        Activity screen = Robolectric.buildActivity(PlaylistRemoveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = screen.findViewById(R.id.playlist_remove_activity_recycler_view);
        // The playlist called Empty does not hold the url, so only Chill and Bus are listed.
        assertEquals(2, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.playlist_row_view_title);
        // Chill was created before Bus yet sits at index 1, so Bus comes first. A change in row
        // order breaks this index.
        assertEquals("Chill", second.getText().toString());
        list.getChildAt(1).findViewById(R.id.playlist_row_view_card).performClick();
        assertTrue(screen.isFinishing());
        // Only the tapped playlist loses the url; Bus still holds it.
        assertEquals(Collections.emptyList(), manager.getPlaylist(chill).getMusicUrls());
        assertEquals(Collections.singletonList(url), manager.getPlaylist(bus).getMusicUrls());
    }
}
