package app.youtube;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.factory.ServiceLocator;
import app.download.DownloadManager;
import app.main2.PlaylistListAdapter;
import app.music.discover.DiscoverRowModel;
import app.music2.MusicRowViewModel;
import app.playlist3.FreshStart;
import app.search.SearchController;
import app.search.SearchResult;
import app.search.SearchType;
import app.search.channel.SearchChannelModel;
import app.search3.SearchEmptyModel;
import app.searchplaylist.SearchPlaylistViewModel;
import app.youtubelist.YoutubeListFactory;
import app.youtubelist.YoutubeListManager;
import home.feed.HomeFeed;
import suggestion.SuggestionResult;
import suggestion.SuggestionSource;
import web.WebStandInServer;

/**
 * The YouTube source over the web stand-in server (its catalogue: stubs/web/catalogue.json), with the
 * remote-config switch on and the app's base-URL setting pointing at the server, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSourceTest {
    private SearchController search;
    private RecyclerView list;
    private ActivityController<MainActivity> screen;

    @Before
    public void start() {
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        FreshStart.web();
        FreshStart.app();
        ServiceLocator.accessor.getAppConfig().fetch();
        search = ServiceLocator.accessor.getSearchController();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        list = screen.get().findViewById(R.id.main_activity_recycler_view);
    }

    /** The screen goes, so that a late answer of this test's requests lays out no view in the next test. */
    @After
    public void stop() {
        screen.pause().stop().destroy();
        System.clearProperty("remoteconfig.values");
        WebStandInServer.stop();
    }

    /** The main list's rows: a track by its video id, the other rows by kind and id. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Object row : ((PlaylistListAdapter) list.getAdapter()).getItems()) {
            if (row instanceof MusicRowViewModel) {
                String url = ((MusicRowViewModel) row).getUrls().get(((MusicRowViewModel) row).getPosition());
                rows.add(url.substring(url.indexOf("v=") + 2));
            } else if (row instanceof SearchPlaylistViewModel) {
                rows.add("playlist " + ((SearchPlaylistViewModel) row).getSearchPlaylistId());
            } else if (row instanceof SearchChannelModel) {
                rows.add("channel " + ((SearchChannelModel) row).getSearchChannelId());
            } else if (row instanceof SearchEmptyModel) {
                rows.add("empty " + ((SearchEmptyModel) row).getQuery());
            }
        }
        return rows;
    }

    private List<String> searched(String query) {
        search.search(query, false);
        FreshStart.await(() -> search.getResult(query).getStatus() == SearchResult.SearchResultStatus.LOADED_SUCCEEDED);
        return rows();
    }

    /** Typed words bring the server's tracks, playlists and channels for them, whole and filtered; an unknown word the empty row. */
    @Test
    public void searchShowsWhatTheServerHoldsForTheWords() {
        assertEquals(Arrays.asList("SlPhMPnQ58k", "mrn5Sugar01", "mrn5Girls01", "playlist PLmaroon5BestOf",
                "channel UCmaroon5Official"), searched("maroon"));
        assertEquals(Collections.singletonList("mrn5Sugar01"), searched("maroon & sugar"));
        search.setSearchType(SearchType.ChannelOnly);
        assertEquals(Collections.singletonList("channel UCmaroon5Official"), searched("maroon"));
        search.setSearchType(SearchType.Default);
        assertEquals(Collections.singletonList("empty zzqx"), searched("zzqx"));
    }

    private void tap(String row, int cardId) {
        int position = rows().indexOf(row);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(cardId).performClick();
    }

    /** A found playlist's card lists its tracks; a found channel's card its videos. */
    @Test
    public void cardsListTheirTracks() {
        searched("maroon");
        tap("playlist PLmaroon5BestOf", R.id.search_playlist_row_view_card);
        List<String> playlist = Arrays.asList("mrn5Sugar01", "mrn5Girls01", "SlPhMPnQ58k");
        FreshStart.await(() -> rows().equals(playlist));
        searched("maroon");
        tap("channel UCmaroon5Official", R.id.search_channel_row_view_card);
        List<String> channel = Arrays.asList("SlPhMPnQ58k", "mrn5Sugar01", "mrn5Girls01");
        FreshStart.await(() -> rows().equals(channel));
        assertEquals("Girls Like You", ServiceLocator.accessor.getMusicRepository()
                .findByUrl("https://www.youtube.com/watch?v=mrn5Girls01").getTitle());
    }

    /** A typed prefix brings the catalogue's titles and names that begin with it. */
    @Test
    public void suggestionsComeForAPrefix() {
        SuggestionSource suggestions = ServiceLocator.accessor.getSuggestionSource();
        suggestions.updateCache("ma", false);
        FreshStart.await(() -> suggestions.getResult("ma").getStatus() == SuggestionResult.Status.LOADED_SUCCEEDED);
        assertEquals(Arrays.asList("maroon 5", "marshmello, kane brown", "mamacita", "maroon 5 best of"),
                suggestions.getResult("ma").getSuggestions());
    }

    /** A catalogue track's download fetches its watch page, then writes the stream that the page names. */
    @Test
    public void downloadWritesTheTrack() {
        DownloadManager downloads = ServiceLocator.accessor.getDownloadManager();
        downloads.download("mrn5Sugar01", false);
        FreshStart.await(() -> !downloads.isDownloading("mrn5Sugar01"));
        assertEquals("Download ended", ShadowToast.getTextOfLatestToast());
        assertEquals(235_000, downloads.getFile("mrn5Sugar01").length());
    }

    /** The home list fetches the Discover list; from the next start on, its row shows the list's tracks. */
    @Test
    public void discoverShowsFromTheNextStart() {
        FreshStart.await(() -> new YoutubeListFactory().createListRepository()
                .findList(YoutubeListManager.defaults.getDefaultListIds().get(0)) != null);
        FreshStart.app();
        list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_activity_home);
        List<?> items = ((HomeFeed) list.getAdapter()).getItems();
        int position = 0;
        while (!(items.get(position) instanceof DiscoverRowModel)) {
            position++;
        }
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView tracks = list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.main_activity_discover_row_view_recycler_view);
        assertEquals(5, tracks.getAdapter().getItemCount());
    }
}
