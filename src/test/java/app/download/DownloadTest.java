package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.sun.net.httpserver.HttpServer;
import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;
import com.zalnelia.android.apps.music.music_details_activity.MusicDetailsActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.factory.ServiceLocator;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.playlist3.FreshStart;

/** Downloads as a user starts them, with downloads switched on and the web stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MainActivity activity;
    private ActivityController<MainActivity> screen;

    /** The screen goes, so that a late answer of this test's requests lays out no view in the next test. */
    @After
    public void stop() {
        screen.pause().stop().destroy();
        System.clearProperty("remoteconfig.values");
    }

    /**
     * A song's details screen (opened from its row) offers Download; the download writes the stream
     * that the watch page names and ends with the screen and the row showing it downloaded, no
     * progress left, and the song joins the open download section.
     */
    @Test
    public void downloadFromTheDetailsScreenEndsDownloadedThereOnTheRowAndInTheOpenDownloadSection() throws Exception {
        FreshStart.web();
        start();
        // an earlier download, so that the start bar offers the Downloads tab
        assertTrue(new File(ServiceLocator.accessor.getDownloadManager().getDirectory(), "dQw4w9WgXcQ.mp4").createNewFile());
        start();
        View row = row("bddBfkS0O7k");
        row.findViewById(R.id.music_row_view_more).performClick();
        row.findViewById(R.id.music_row_view_controls_details).performClick();
        MusicDetailsActivity details = Robolectric.buildActivity(MusicDetailsActivity.class,
                FreshStart.opened(MusicDetailsActivity.class)).setup().get();
        View download = details.findViewById(R.id.music_details_activity_download);
        View downloaded = details.findViewById(R.id.music_details_activity_downloaded);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertTrue(download.isEnabled());
        FreshStart.tab(activity, R.string.main_activity_start_bar_row_view_download);
        RecyclerView section = activity.findViewById(R.id.main_activity_downloads);
        assertEquals(-1, position(section, "bddBfkS0O7k"));

        download.performClick();
        FreshStart.await(() -> downloaded.getVisibility() == View.VISIBLE);
        assertFalse(download.isEnabled());
        assertEquals("Download ended", ShadowToast.getTextOfLatestToast());
        assertEquals(210_000, ServiceLocator.accessor.getDownloadManager().getFile("bddBfkS0O7k").length());
        assertEquals(View.VISIBLE, row.findViewById(R.id.music_row_view_downloaded).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.music_row_view_progress).getVisibility());
        FreshStart.await(() -> position(section, "bddBfkS0O7k") >= 0);
    }

    /** The first download, started from its row, opens the Downloads section, which lists it. */
    @Test
    public void theFirstDownloadOpensTheDownloadSection() throws Exception {
        FreshStart.web();
        start();
        View row = row("bddBfkS0O7k");
        row.findViewById(R.id.music_row_view_more).performClick();
        row.findViewById(R.id.music_row_view_controls_download).performClick();
        FreshStart.await(() -> "Download ended".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivitySection.DOWNLOAD, ServiceLocator.accessor.getSectionNavigator().getSection());
        RecyclerView section = activity.findViewById(R.id.main_activity_downloads);
        FreshStart.await(() -> position(section, "bddBfkS0O7k") >= 0);
    }

    /**
     * A transfer cut off midway leaves no file: the row shows no download, and after a restart the
     * start bar offers no Downloads tab.
     */
    @Test
    public void aCutOffTransferLeavesNothingListed() throws Exception {
        String web = FreshStart.web();
        // Between the app and the stand-in: passes its pages on, pointing their media at itself,
        // and sends half of a media file that it announced whole, then closes.
        HttpServer cutting = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + cutting.getAddress().getPort();
        cutting.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = new URL(web + exchange.getRequestURI()).openStream()) {
                body = in.readAllBytes();
            }
            boolean media = exchange.getRequestURI().getPath().startsWith("/media/");
            if (!media) {
                body = new String(body, StandardCharsets.UTF_8).replace(web, base)
                        .replace(web.replace("/", "\\/"), base.replace("/", "\\/")).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body, 0, media ? body.length / 2 : body.length);
            out.flush();
            if (media) {
                // a handler that fails makes the server drop the connection
                throw new IOException("cut off");
            }
            exchange.close();
        });
        cutting.start();
        try {
            FreshStart.web(base);
            start();
            View row = row("LoSm6VkplJc");
            row.findViewById(R.id.music_row_view_more).performClick();
            row.findViewById(R.id.music_row_view_controls_download).performClick();
            FreshStart.await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, row.findViewById(R.id.music_row_view_downloaded).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.music_row_view_progress).getVisibility());

            start();
            assertTrue(tabTitles().contains(activity.getString(R.string.main_activity_start_bar_row_view_settings)));
            assertFalse(tabTitles().contains(activity.getString(R.string.main_activity_start_bar_row_view_download)));
        } finally {
            cutting.stop(0);
        }
    }

    /** A fresh start with the YouTube source and downloads switched on (no tutorial), then the main screen in place of the last one. */
    private void start() throws Exception {
        FreshStart.served("youtube_source_available=true\ndownload_available=true\n");
        FreshStart.app();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        FreshStart.idle();
    }

    /** The main screen's home list. */
    private RecyclerView list() {
        return activity.findViewById(R.id.main_activity_home);
    }

    /** The home list's row of that song, once listed, scrolled to. */
    private View row(String youtubeId) {
        FreshStart.await(() -> position(list(), youtubeId) >= 0);
        list().scrollToPosition(position(list(), youtubeId));
        FreshStart.idle();
        return list().findViewHolderForAdapterPosition(position(list(), youtubeId)).itemView;
    }

    /** Where a list shows that song, or -1. */
    private static int position(RecyclerView list, String youtubeId) {
        List<?> rows = ((ListDelegationAdapter<List<?>>) list.getAdapter()).getItems();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i) instanceof MusicRowViewModel) {
                MusicRowViewModel model = (MusicRowViewModel) rows.get(i);
                if (model.getUrls().get(model.getPosition()).endsWith(youtubeId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The titles of the start bar's tabs. */
    private List<String> tabTitles() {
        RecyclerView bar = activity.findViewById(R.id.main_activity_start_bar_view_recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.main_activity_start_bar_row_view_title)).getText().toString());
        }
        return titles;
    }
}
