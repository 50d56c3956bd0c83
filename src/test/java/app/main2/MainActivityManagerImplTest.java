/*
 * Exercises the main screen's favourites, downloads and search sections by tapping the start bar
 * and row controls, and checks both what the lists show and what the favourite manager stores.
 * Every test begins from restart(), which builds a new container and main screen and waits for the
 * playlist manager; tests that change stored data call restart() again to see it reloaded. Rows
 * are reached by child index, so the helpers assume a list sits at its top, and drags go through
 * dispatchTouchEvent with a main-looper idle after each event.
 */
package app.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.factory.ServiceLocator;
import app.music2.MusicRowViewModel;
import app.playlist3.FreshStart;
import app.search3.SearchEmptyModel;
import app.talribex.TalriBexView;
import music.Music;

/**
 * The main screen's sections as a user opens them from the start bar: favourites (with their
 * reorder) and downloads; and device songs in the search section.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityManagerImplTest {
    /**
     * Same object as ServiceLocator.accessor; the tests reach the current container through it
     * after every restart().
     */
    private static final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
    /**
     * The song that the download tests make a file for; the file name dQw4w9WgXcQ.mp4 carries its
     * id.
     */
    private final String url = "https://music.youtube.com/watch?v=dQw4w9WgXcQ";
    private MainActivity activity;

    @Before
    public void freshStart() {
        restart();
    }

    /** A new container and main screen, as at an app start, once its playlists are loaded. */
    private void restart() {
        FreshStart.app();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Playlists load asynchronously; the sections are read only after the manager reports
        // ready.
        FreshStart.await(accessor.getPlaylistManager()::isReady);
        FreshStart.idle();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private static List<?> rows(RecyclerView list) {
        return ((ListDelegationAdapter<List<?>>) list.getAdapter()).getItems();
    }

    /** Opens the controls of a list's row and taps one of them. */
    private static void tapControl(RecyclerView list, int row, int control) {
        // getChildAt takes a child index, not an adapter position, so row equals the adapter
        // position only while the list is scrolled to its top.
        list.getChildAt(row).findViewById(R.id.music_row_view_more).performClick();
        list.getChildAt(row).findViewById(control).performClick();
        FreshStart.idle();
    }

    /** Stores a song as the app does once it knows it, and waits until the database has it. */
    private void knownSong(String songUrl) {
        // An array so that the listener lambda can change the counter.
        final int[] written = {0};
        accessor.getMusicRepository().addListener(urls -> written[0]++);
        accessor.getMusicRepository().add(new Music(songUrl, "Song", "", "Artist", 200L));
        // The listener is registered before add(), so every notification for this write is
        // counted.
        FreshStart.await(() -> written[0] >= 3);
    }

    /** Drags a row by its handle, a quarter row at a time, onto another row's place. */
    private static void drag(RecyclerView list, int from, int to) {
        View handle = list.getChildAt(from).findViewById(R.id.music_row_view_drag);
        Rect grip = new Rect();
        handle.getDrawingRect(grip);
        list.offsetDescendantRectToMyCoords(handle, grip);
        // Starts at the handle's centre, in the list's own coordinates.
        float y = grip.centerY();
        // Aims at the middle of the target row: dragging from 0 to 2 with 100-pixel rows gives
        // endY = y + 250.
        float endY = y + (to - from + 0.5f) * list.getChildAt(from).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, grip.centerX(), y);
        // Moves a quarter row per step, so in that example ten MOVE events reach exactly endY, and
        // UP is sent there.
        while (y < endY) {
            y += list.getChildAt(from).getHeight() / 4f;
            touch(list, MotionEvent.ACTION_MOVE, grip.centerX(), y);
        }
        touch(list, MotionEvent.ACTION_UP, grip.centerX(), y);
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        // Every event gets the current uptime as both down time and event time; metaState 0 means
        // no modifier keys.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Idles after each event so the list's touch handling and any animation run before the
        // next event.
        FreshStart.idle();
    }

    @Test
    public void favouriteToggledInARowIsListedInTheFavouriteSectionUntilItsRowRemovesIt() throws Exception {
        // other is favourited directly through the manager and url later through its row, so the
        // favourites list shows the newest first: url, then other.
        String other = "https://youtu.be/b";
        knownSong(url);
        knownSong(other);
        accessor.getFavoriteManager().add(other);
        // An empty file named after url's id makes url a downloaded song, so after restart() the
        // downloads section lists it at row 0.
        assertTrue(new File(accessor.getDownloadManager().getDirectory(), "dQw4w9WgXcQ.mp4").createNewFile());
        restart();
        FreshStart.tab(activity, R.string.main_activity_start_bar_row_view_download);
        tapControl(list(R.id.main_activity_downloads), 0, R.id.music_row_view_controls_favorite);

        FreshStart.tab(activity, R.string.main_activity_start_bar_row_view_favorite);
        RecyclerView favourites = list(R.id.main_activity_favorites);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        // With two favourites the title reads Favorites; once one is removed below, it reads
        // Favorite.
        assertEquals("Favorites", accessor.getPlaylistsView().getTitle());
        assertEquals(Arrays.asList(url, other), FreshStart.shownUrls(favourites));

        // Row 0 is url; tapping its favourite control again unfavourites it, leaving only other.
        tapControl(favourites, 0, R.id.music_row_view_controls_favorite);
        assertEquals("Favorite", accessor.getPlaylistsView().getTitle());
        assertEquals(Collections.singletonList(other), FreshStart.shownUrls(favourites));
    }

    /** Reorder shows the drag handles; a row dragged down two places moves there and stays there. */
    @Test
    public void favouriteDraggedInTheFavouriteSectionMovesAndKeepsItsPlaceAfterARestart() {
        List<String> songs = Arrays.asList(url, "https://youtu.be/b", "https://youtu.be/c");
        for (String song : songs) {
            knownSong(song);
            accessor.getFavoriteManager().add(song);
        }
        FreshStart.tab(activity, R.string.main_activity_start_bar_row_view_favorite);
        RecyclerView favourites = list(R.id.main_activity_favorites);
        // Favourites are shown newest first: c, b, then url, the reverse of the order they were
        // added.
        assertEquals(Arrays.asList("https://youtu.be/c", "https://youtu.be/b", url), FreshStart.shownUrls(favourites));
        // Swap puts the section into reorder mode, which shows each row's drag handle.
        tapControl(favourites, 0, R.id.music_row_view_controls_swap);
        assertEquals(View.VISIBLE, favourites.getChildAt(0).findViewById(R.id.music_row_view_drag).getVisibility());

        // Drags c from index 0 to index 2, leaving b, url, c.
        drag(favourites, 0, 2);
        List<String> moved = Arrays.asList("https://youtu.be/b", url, "https://youtu.be/c");
        assertEquals(moved, FreshStart.shownUrls(favourites));
        // The manager stores the same order that is shown, which is why it survives the restart
        // below.
        assertEquals(moved, accessor.getFavoriteManager().getUrls());
        // Dropping the row ends reorder mode and hides the handles again.
        assertEquals(View.GONE, favourites.getChildAt(0).findViewById(R.id.music_row_view_drag).getVisibility());

        restart();
        FreshStart.tab(activity, R.string.main_activity_start_bar_row_view_favorite);
        assertEquals(moved, FreshStart.shownUrls(list(R.id.main_activity_favorites)));
    }

    /**
     * Downloads are off by default: a row offers no download, but a file already there is listed
     * under the download top row, which the remote config switches on and which counts the
     * downloads against the limit; deleting the song from its row leaves only the top row and takes
     * the Downloads tab away.
     */
    @Test
    public void downloadedSongIsListedInTheDownloadSectionAndItsRowDeletesIt() throws Exception {
        // A file already in the download directory, while downloads themselves stay switched off.
        assertTrue(new File(accessor.getDownloadManager().getDirectory(), "dQw4w9WgXcQ.mp4").createNewFile());
        // Only the top row is switched on; download_available is not served, so downloads keep
        // their default of off.
        FreshStart.served("download_top_row_available=true\n");
        try {
            restart();
        } finally {
            // Cleared right after restart(), whether it succeeds or throws, so no later test sees
            // this config.
            System.clearProperty("remoteconfig.values");
        }
        RecyclerView tabs = list(R.id.main_activity_start_bar_view_recycler_view);
        // Three tabs while the download exists; after the delete below there are two.
        assertEquals(3, tabs.getAdapter().getItemCount());
        FreshStart.tab(activity, R.string.main_activity_start_bar_row_view_download);
        assertEquals("Downloads", accessor.getPlaylistsView().getTitle());
        RecyclerView list = list(R.id.main_activity_downloads);
        // Child 0 is the download top row, so the song's row is child 1.
        assertTrue(list.getChildAt(0) instanceof TalriBexView);
        // One download counted against a limit of five.
        assertEquals("1/5", ((TextView) list.getChildAt(0).findViewById(R.id.download_top_row_view_counter)).getText().toString());
        assertEquals(Collections.singletonList(url), FreshStart.shownUrls(list));

        list.getChildAt(1).findViewById(R.id.music_row_view_more).performClick();
        // With downloads off, the opened controls offer no Download.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.music_row_view_controls_download).getVisibility());
        tapControl(list, 1, R.id.music_row_view_controls_delete);
        // Only the top row remains in the adapter.
        assertEquals(1, rows(list).size());
        assertEquals(2, tabs.getAdapter().getItemCount());
    }

    /** Submits a query as the search screen does. */
    private static void search(String query) {
        // Opens the search section with the query, then runs the search through the controller.
        accessor.getPlaylistsView().openSearch(query);
        accessor.getSearchController().search(query, false);
    }

    /** The device's songs, as the media store lists them. */
    public static final class DeviceSongs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns; each row supplies seven
            // values in that order, and MatrixCursor rejects a row whose length differs from the
            // column count.
            MatrixCursor songs = new MatrixCursor(projection);
            songs.addRow(new Object[]{1L, "Hello", 1L, "Adele", 1L, "25", 295000L});
            // A song with no artist; the search must leave it out even though its title is
            // present.
            songs.addRow(new Object[]{2L, "Untitled demo", 2L, null, 2L, null, 60000L});
            return songs;
        }

        /**
         * The remaining methods do nothing and report no change, since the test only reads.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A search lists the device songs whose title or artist match it, and no song without an artist. */
    @Test
    public void searchListsTheMatchingDeviceSongs() {
        // Registers DeviceSongs under the media store's authority, so the app's media queries
        // reach it.
        Robolectric.setupContentProvider(DeviceSongs.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        RecyclerView list = list(R.id.main_activity_recycler_view);
        search("adele");
        FreshStart.await(() -> rows(list).get(0) instanceof MusicRowViewModel);
        // Only id 1 matches adele (artist Adele), and its row's song is the media store URI built
        // from that id.
        assertEquals(Collections.singletonList("content://media/external/audio/media/1"), FreshStart.shownUrls(list));

        search("zzzz");
        // A query that matches nothing makes the list's first row the empty-result model.
        FreshStart.await(() -> rows(list).get(0) instanceof SearchEmptyModel);
    }
}
