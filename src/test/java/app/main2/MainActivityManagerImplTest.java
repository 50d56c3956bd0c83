package app.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalnelia.android.apps.music.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.music2.MusicRowView;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.ui.history.HistoryCardModel;
import footer.FooterItem;
import music.Music;
import playlists.PlaylistItem;

/**
 * The main screen's sections as MainActivityManagerImpl (accessor.getPlaylistsView()) publishes
 * them when the section navigator moves: favourites, history, downloads and the home rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityManagerImplTest {
    private static final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
    private final String url = "https://music.youtube.com/watch?v=dQw4w9WgXcQ";
    private List<?> rows;

    @Before
    public void freshStart() throws InterruptedException {
        restart();
    }

    /** A new container, as at an app start: it loads the stored songs. */
    private void restart() throws InterruptedException {
        FreshStart.app();
        accessor.getAppConfig().fetch();
        ShadowLooper.idleMainLooper();
        accessor.getPlaylistsView().addActivityLogic(new PlaylistsView.PlaylistContentView() {
            public void setRows(List<?> r) { rows = r; }
            public void clear() { }
            public void setLoading(boolean loading) { }
            public boolean isShowing() { return true; }
            public void onResume() { }
            public void onPause() { }
        });
    }

    private void open(MainActivitySection section) {
        accessor.getSectionNavigator().setSection(section);
        ShadowLooper.idleMainLooper();
    }

    private List<String> shownUrls() {
        List<String> urls = new ArrayList<>();
        for (Object row : rows) {
            urls.add(((MusicRowViewModel) row).getUrls().get(((MusicRowViewModel) row).getPosition()));
        }
        return urls;
    }

    private MusicRowView row(String rowUrl) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicRowView row = new MusicRowView(activity, null, 0);
        row.bind(Collections.singletonList(rowUrl), 0);
        activity.setContentView(row);
        ShadowLooper.idleMainLooper();
        row.findViewById(R.id.music_row_view_more).performClick();
        return row;
    }

    /** Stores a song as the app does once it knows it, and waits until the database has it. */
    private void knownSong(String songUrl) throws InterruptedException {
        final int[] written = {0};
        accessor.getMusicRepository().addListener(urls -> written[0]++);
        accessor.getMusicRepository().add(new Music(songUrl, "Song", "", "Artist", 200L));
        FreshStart.await(() -> written[0] >= 3);
    }

    @Test
    public void favouriteToggledInARowIsListedInTheFavouriteSectionAndKeptAfterARestart() throws Exception {
        knownSong(url);
        row(url).findViewById(R.id.music_row_view_controls_favorite).performClick();
        open(MainActivitySection.FAVORITE);
        assertEquals("Favorite", accessor.getPlaylistsView().getTitle());
        assertEquals(Collections.singletonList(url), shownUrls());

        restart();
        open(MainActivitySection.FAVORITE);
        assertEquals(Collections.singletonList(url), shownUrls());
        row(url).findViewById(R.id.music_row_view_controls_favorite).performClick();
        open(MainActivitySection.HOME);
        open(MainActivitySection.FAVORITE);
        assertTrue(rows.isEmpty());
    }

    @Test
    public void playedSongsAreListedNewestFirstInTheHistorySectionUntilItIsCleared() throws Exception {
        String other = "https://music.youtube.com/watch?v=kJQP7kiw5Fk";
        knownSong(url);
        knownSong(other);
        // downloaded copies play from their files
        new File(accessor.getDownloadManager().getDirectory(), "dQw4w9WgXcQ.mp4").createNewFile();
        new File(accessor.getDownloadManager().getDirectory(), "kJQP7kiw5Fk.mp4").createNewFile();
        accessor.getPlayerProvider().getPlayer().playQueue(Arrays.asList(url, other), 0);
        accessor.getPlayerProvider().getPlayer().getQueue().next();
        open(MainActivitySection.HISTORY);
        assertEquals("History", accessor.getPlaylistsView().getTitle());
        assertEquals(Arrays.asList(other, url), shownUrls());

        accessor.getHistoryManager().clear();
        assertTrue(rows.isEmpty());
    }

    /** Downloads are off by default: a row offers no download, but a file already there is listed and deletable. */
    @Test
    public void downloadedSongIsListedInTheDownloadSectionAndItsRowDeletesIt() throws Exception {
        assertTrue(new File(accessor.getDownloadManager().getDirectory(), "dQw4w9WgXcQ.mp4").createNewFile());
        open(MainActivitySection.DOWNLOAD);
        assertEquals("Downloads", accessor.getPlaylistsView().getTitle());
        assertEquals(Collections.singletonList(url), shownUrls());

        MusicRowView row = row(url);
        assertEquals(View.VISIBLE, row.findViewById(R.id.music_row_view_controls_delete).getVisibility());
        row.findViewById(R.id.music_row_view_controls_delete).performClick();
        assertTrue(rows.isEmpty());
        assertEquals(View.GONE, row(url).findViewById(R.id.music_row_view_controls_download).getVisibility());
    }

    @Test
    public void homeSectionShowsTheHomeRowsAndThePlaylistsRowOnceAPlaylistExists() throws Exception {
        open(MainActivitySection.SETTINGS);
        open(MainActivitySection.HOME);
        assertEquals("Music", accessor.getPlaylistsView().getTitle());
        assertTrue(rows.get(0) instanceof HistoryCardModel);
        assertEquals(Arrays.asList("Local musics", "Search"), Arrays.asList(rows.get(1), rows.get(3)));
        assertTrue(rows.get(4) instanceof FooterItem);

        FreshStart.await(accessor.getPlaylistManager()::isReady);
        accessor.getPlaylistManager().createPlaylist("Road", false);
        FreshStart.await(() -> rows.get(0) instanceof PlaylistItem);
    }
}
