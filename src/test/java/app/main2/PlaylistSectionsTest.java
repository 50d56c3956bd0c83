/*
 * Walks from the home playlists row into the playlists section and then into one playlist,
 * checking the titles, the navigator's section and the adapter rows. The list field is switched
 * from the home list to the section list after the first click, and rows() and row() always read
 * whichever list it holds. Changes made through PlaylistManager arrive asynchronously, so they are
 * awaited.
 */
package app.main2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.factory.ServiceLocator;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.playlist.PlaylistItem;
import app.playlist3.FreshStart;
import app.playlist3.PlaylistManager;
import playlists.PlaylistView;

@RunWith(RobolectricTestRunner.class)
public class PlaylistSectionsTest {
    /**
     * The list that rows() and row() read; the test sets it before each use.
     */
    private RecyclerView list;

    private List<?> rows() {
        // Assumes the list's adapter is a PlaylistListAdapter, which the test relies on only for
        // the section list.
        return ((PlaylistListAdapter) list.getAdapter()).getItems();
    }

    /** The shown row of that type. */
    private <T extends View> T row(Class<T> type) {
        // Lets 300 ms of main-looper time pass so pending layout is done before the children are
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) {
                return type.cast(list.getChildAt(i));
            }
        }
        // Only attached children are searched, so a row scrolled off screen counts as missing.
        throw new AssertionError("no " + type.getName());
    }

    /**
     * The home playlists row counts the playlists and opens the playlists section, which lists them
     * by name and follows their changes; opening one shows its tracks under its name, and they
     * follow the playlist's changes while it is open.
     */
    @Test
    public void playlistsSectionThenAPlaylistsTracks() {
        // A new container with the config fetched and the playlists loaded.
        PlaylistManager manager = FreshStart.playlists();
        String work = manager.createPlaylist("Work", false).getUuid();
        String chill = manager.createPlaylist("Chill", false).getUuid();
        manager.addMusics(chill, Arrays.asList("https://youtu.be/a", "https://youtu.be/b"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.main_activity_home);
        PlaylistView playlistsRow = row(PlaylistView.class);
        // Both playlists created above are counted on the home row.
        assertEquals("2 playlists", ((TextView) playlistsRow.findViewById(R.id.main_activity_playlists_row_view_count)).getText().toString());

        playlistsRow.performClick();
        list = activity.findViewById(R.id.main_activity_recycler_view);
        assertEquals(MainActivitySection.PLAYLISTS, ServiceLocator.accessor.getSectionNavigator().getSection());
        assertEquals("Playlist", ServiceLocator.accessor.getPlaylistsView().getTitle());
        assertEquals(2, rows().size());
        // Chill, created last, is listed before Work.
        assertEquals("Chill", ((PlaylistItem) rows().get(0)).getPlaylist().getName());
        assertEquals("Work", ((PlaylistItem) rows().get(1)).getPlaylist().getName());
        manager.delete(work);
        // The section follows the deletion of Work asynchronously.
        FreshStart.await(() -> rows().size() == 1);

        // The section's row is app.playlist.PlaylistView, not the home row's
        // playlists.PlaylistView, hence the full name.
        row(app.playlist.PlaylistView.class).findViewById(R.id.playlist_row_view_card).performClick();
        assertEquals(MainActivitySection.PLAYLIST, ServiceLocator.accessor.getSectionNavigator().getSection());
        assertEquals("Chill", ServiceLocator.accessor.getPlaylistsView().getTitle());
        assertEquals(2, rows().size());
        manager.addMusic(chill, "https://youtu.be/c");
        manager.removeMusic(chill, "https://youtu.be/a");
        List<String> urls = Arrays.asList("https://youtu.be/b", "https://youtu.be/c");
        // After c is added and a removed, the playlist holds b and c; each track row carries the
        // whole list plus its own position, so row 0's URLs are b, c.
        FreshStart.await(() -> rows().size() == 2 && urls.equals(((MusicRowViewModel) rows().get(0)).getUrls()));
        assertEquals(urls, ServiceLocator.accessor.getPlaylistViewManager().getPlaylistItems());
        // Row 1 points at index 1, the song c.
        assertEquals(1, ((MusicRowViewModel) rows().get(1)).getPosition());
    }
}
