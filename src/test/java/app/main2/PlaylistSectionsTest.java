package app.main2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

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
    private List<?> rows;

    /**
     * The home playlists row counts the playlists and opens the playlists section, which lists them
     * by name and follows their changes; opening one shows its tracks under its name.
     */
    @Test
    public void playlistsSectionThenAPlaylistsTracks() {
        PlaylistManager manager = FreshStart.playlists();
        String work = manager.createPlaylist("Work", false).getUuid();
        String chill = manager.createPlaylist("Chill", false).getUuid();
        List<String> urls = Arrays.asList("https://youtu.be/a", "https://youtu.be/b");
        manager.addMusics(chill, urls);
        PlaylistsView main = ServiceLocator.accessor.getPlaylistsView();
        main.addActivityLogic(new PlaylistsView.PlaylistContentView() {
            public void setRows(List<?> shown) { rows = shown; }
            public void clear() { }
            public void setLoading(boolean loading) { }
            public boolean isShowing() { return true; }
            public void onResume() { }
            public void onPause() { }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlaylistView row = new PlaylistView(activity, null, 0);
        activity.setContentView(row);
        assertEquals("2 playlists", ((TextView) row.findViewById(R.id.main_activity_playlists_row_view_count)).getText().toString());

        row.performClick();
        assertEquals(MainActivitySection.PLAYLISTS, ServiceLocator.accessor.getSectionNavigator().getSection());
        assertEquals("Playlist", main.getTitle());
        assertEquals(2, rows.size());
        assertEquals("Chill", ((PlaylistItem) rows.get(0)).getPlaylist().getName());
        assertEquals("Work", ((PlaylistItem) rows.get(1)).getPlaylist().getName());
        manager.delete(work);
        FreshStart.await(() -> rows.size() == 1);

        main.showPlaylist(chill);
        assertEquals(MainActivitySection.PLAYLIST, ServiceLocator.accessor.getSectionNavigator().getSection());
        assertEquals("Chill", main.getTitle());
        assertEquals(urls, ServiceLocator.accessor.getPlaylistViewManager().getPlaylistItems());
        assertEquals(2, rows.size());
        assertEquals(urls, ((MusicRowViewModel) rows.get(1)).getUrls());
        assertEquals(1, ((MusicRowViewModel) rows.get(1)).getPosition());
    }
}
