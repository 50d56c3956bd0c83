package app.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.schabi.newpipe.extractor.downloader.Request;

import app.factory.ServiceLocator;
import app.main2.PlaylistListAdapter;
import app.music.discover.DiscoverRowModel;
import app.music2.MusicRowViewModel;
import app.playlist3.FreshStart;
import app.search.SearchController;
import app.search.SearchResult;
import app.search.channel.SearchChannelModel;
import app.searchplaylist.SearchPlaylistViewModel;
import app.youtube2.YoutubeApiClient;
import app.youtubelist.YoutubeListFactory;
import app.youtubelist.YoutubeListManager;
import home.feed.HomeFeed;
import ph.ExtractorFactory;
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
        // Set before the app starts and the config is fetched; stop() clears it so other test
        // classes never see it.
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        FreshStart.web();
        FreshStart.app();
        ServiceLocator.accessor.getAppConfig().fetch();
        search = ServiceLocator.accessor.getSearchController();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // This test class reads main_activity_recycler_view; discoverShowsFromTheNextStart swaps
        // in the home list.
        list = screen.get().findViewById(R.id.main_activity_recycler_view);
    }

    /** The screen goes, so that a late answer of this test's requests lays out no view in the next test. */
    @After
    public void stop() {
        screen.pause().stop().destroy();
        System.clearProperty("remoteconfig.values");
        // The server stops only after the screen is gone, so no request from that screen is still
        // pending.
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
            }
        }
        return rows;
    }

    private List<String> searched(String query) {
        search.search(query, false);
        // Returns only once this query's result is LOADED_SUCCEEDED.
        FreshStart.await(() -> search.getResult(query).getStatus() == SearchResult.SearchResultStatus.LOADED_SUCCEEDED);
        return rows();
    }

    private void tap(String row, int cardId) {
        int position = rows().indexOf(row);
        // Scrolling and then idling the main looper binds the row's view holder; without that,
        // findViewHolderForAdapterPosition can return null for a row off screen.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // The row must be listed: if indexOf returns -1, no view holder is found.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(cardId).performClick();
    }

    /** A found playlist's card lists its tracks; a found channel's card its videos. */
    @Test
    public void cardsListTheirTracks() {
        searched("maroon");
        tap("playlist PLmaroon5BestOf", R.id.search_playlist_row_view_card);
        List<String> playlist = Arrays.asList("mrn5Sugar01", "mrn5Girls01", "SlPhMPnQ58k");
        // equals checks order as well as content, so the playlist must come back in exactly this
        // order.
        FreshStart.await(() -> rows().equals(playlist));
        // Searching again is needed because opening the playlist replaced the list with its
        // tracks.
        searched("maroon");
        tap("channel UCmaroon5Official", R.id.search_channel_row_view_card);
        List<String> channel = Arrays.asList("SlPhMPnQ58k", "mrn5Sugar01", "mrn5Girls01");
        FreshStart.await(() -> rows().equals(channel));
        // Listing the channel also stored its tracks, so the repository can find this one by URL.
        assertEquals("Girls Like You", ServiceLocator.accessor.getMusicRepository()
                .findByUrl("https://www.youtube.com/watch?v=mrn5Girls01").getTitle());
    }

    /** The home list fetches the Discover list; from the next start on, its row shows its heading and the list's tracks. */
    @Test
    public void discoverShowsFromTheNextStart() {
        // Waits until the first default list has been stored; only the restart and the new screen
        // that follow show it.
        FreshStart.await(() -> new YoutubeListFactory().createListRepository()
                .findList(YoutubeListManager.defaults.getDefaultListIds().get(0)) != null);
        FreshStart.app();
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        list = screen.get().findViewById(R.id.main_activity_home);
        List<?> items = ((HomeFeed) list.getAdapter()).getItems();
        int position = 0;
        // Assumes the feed holds a DiscoverRowModel; without one, get() runs past the end and
        // throws.
        while (!(items.get(position) instanceof DiscoverRowModel)) {
            position++;
        }
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Discover", ((TextView) row.findViewById(R.id.main_activity_discover_row_view_title)).getText().toString());
        RecyclerView tracks = row.findViewById(R.id.main_activity_discover_row_view_recycler_view);
        assertEquals(5, tracks.getAdapter().getItemCount());
    }

    /** A semicolon inside a title stays in it, for the watch page's reader and for the playlist and channel pages' one. */
    @Test
    public void aSemicolonInATitleStaysInIt() throws Exception {
        String watch = new String(new URL(WebStandInServer.start() + "/watch?v=J1OsKJW51HY").openStream().readAllBytes(),
                StandardCharsets.UTF_8).replace("Walk Me Home", "Walk; Me Home");
        YoutubeBlackApiVideo video = YoutubeBlackApiVideo.Companion.create("J1OsKJW51HY", watch);
        assertEquals("Walk; Me Home", video.getTitle());
        assertEquals("Walk; Me Home by P!nk", video.getDescription());
        assertTrue(YoutubeApiClient.Companion.parseInitialData(watch).toString().contains("Walk; Me Home"));
    }

    /** The extractor's downloader sends a request's method and data, as the stream data's POST needs. */
    @Test
    public void theExtractorSendsAPostWithItsData() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress() reports below.
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            // The answer is the method and the body joined by a space, so "POST {}" proves both
            // reached the server.
            byte[] answer = (exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        echo.start();
        try {
            assertEquals("POST {}", ExtractorFactory.companion.create(null).execute(new Request("POST",
                    "http://127.0.0.1:" + echo.getAddress().getPort() + "/player", null,
                    "{}".getBytes(StandardCharsets.UTF_8), null, false)).responseBody());
        } finally {
            // stop(0) stops at once, and finally frees the port even when the assertion fails.
            echo.stop(0);
        }
    }
}
