/*
 * Checks the rename screen. A fresh store gets one playlist, navigation to its rename screen is
 * requested, and the captured intent builds the activity. The title and the field start with the
 * current name. The ok button is pressed twice, first with blank text and then with padded text,
 * and the store is read back after each press.
 */
package playlistrename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.playlist_rename_activity.PlaylistRenameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistRenameTest {
    /** The rename screen shows the current name, refuses a blank one and renames on ok. */
    @Test
    public void renamesThePlaylist() {
        PlaylistManager manager = FreshStart.playlists();
        String uuid = manager.createPlaylist("Road", false).getUuid();
        ServiceLocator.accessor.getNavigationActions().openRenamePlaylist(uuid);
        Activity screen = Robolectric.buildActivity(PlaylistRenameActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText name = screen.findViewById(R.id.playlist_rename_activity_name);
        assertEquals("Road", ((TextView) screen.findViewById(R.id.playlist_rename_activity_title)).getText().toString());
        assertEquals("Road", name.getText().toString());

        // Spaces alone count as blank: the screen stays open and the stored name is unchanged.
        name.setText("  ");
        screen.findViewById(R.id.playlist_rename_activity_ok).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("Road", manager.getPlaylist(uuid).getName());

        // The padded name " Trip " is stored trimmed, as "Trip", and only this valid press closes
        // the screen.
        name.setText(" Trip ");
        screen.findViewById(R.id.playlist_rename_activity_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("Trip", manager.getPlaylist(uuid).getName());
        // The toast also carries the trimmed name, not the text as typed.
        assertEquals("Playlist renamed to Trip", ShadowToast.getTextOfLatestToast());
    }
}
