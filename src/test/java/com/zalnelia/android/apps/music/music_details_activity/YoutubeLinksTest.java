/*
 * Checks how links handed to the app from outside are resolved and handled, with the
 * WebStandInServer running and the remote config property set in start() and removed in stop().
 * opened() asks the package manager which activity takes an intent, checks that it is the expected
 * screen, and builds that screen with the intent aimed at it, so each test goes through the
 * manifest's intent filters rather than naming the class. Titles and tracks come from the server
 * asynchronously and are waited for with FreshStart.await.
 */
package com.zalnelia.android.apps.music.music_details_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.youtube_playlist_import_activity.YoutubePlaylistImportActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.playlist3.FreshStart;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;
import web.WebStandInServer;

/**
 * YouTube links opened or shared into the app, resolved through the manifest, over the web stand-in
 * server (catalogue: stubs/web/catalogue.json) with the YouTube source switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeLinksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PlaylistManager playlists;

    @Before
    public void start() {
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        FreshStart.web();
        // playlists is kept so the import test can look up the saved playlist afterwards.
        playlists = FreshStart.playlists();
    }

    @After
    public void stop() {
        System.clearProperty("remoteconfig.values");
        WebStandInServer.stop();
    }

    /** The screen of the app that the system picks for the intent, started with it. */
    private <T extends android.app.Activity> ActivityController<T> opened(Intent intent, Class<T> screen) {
        // Flags 0 ask for the best match, and the test fails if another activity would take the
        // intent.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(screen.getName(), info.activityInfo.name);
        // The intent is copied before its class is set, so the caller's intent keeps no component.
        return Robolectric.buildActivity(screen, new Intent(intent).setClassName(app, info.activityInfo.name)).setup();
    }

    /** A watch link opened (VIEW) or shared as text (SEND) shows the track's title from its watch page. */
    @Test
    public void anOpenedOrSharedWatchLinkShowsTheTrack() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=wkndTears01"));
        // The SEND intent carries a short link form as plain text in EXTRA_TEXT, unlike the VIEW
        // intent's full link in its data, and both must reach the details screen.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://youtu.be/mrn5Girls01");
        TextView opened = opened(view, MusicDetailsActivity.class).get().findViewById(R.id.music_details_activity_title);
        TextView shared = opened(send, MusicDetailsActivity.class).get().findViewById(R.id.music_details_activity_title);
        // Both screens are waited on in one condition, as their titles arrive asynchronously.
        FreshStart.await(() -> opened.getText().toString().equals("Save Your Tears")
                && shared.getText().toString().equals("Girls Like You"));
    }

    /**
     * A playlist link opens the import screen, which shows the playlist's title and tracks; leaving it
     * saves them as a local playlist.
     */
    @Test
    public void aPlaylistLinkImportsThePlaylistWithItsTracks() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://music.youtube.com/playlist?list=PLmaroon5BestOf"));
        // The playlist link also resolves to the details screen, which is expected to start the
        // import screen; that started intent is built next.
        opened(link, MusicDetailsActivity.class);
        ActivityController<YoutubePlaylistImportActivity> controller = Robolectric.buildActivity(
                YoutubePlaylistImportActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        YoutubePlaylistImportActivity screen = controller.get();
        TextView title = screen.findViewById(R.id.youtube_playlist_import_activity_title);
        FreshStart.await(() -> title.getText().toString().equals("Maroon 5 Best Of"));
        RecyclerView rows = screen.findViewById(R.id.youtube_playlist_import_activity_recycler_view);
        // Three tracks must be listed, read from the adapter's count.
        assertEquals(3, rows.getAdapter().getItemCount());

        // Finishing, then pausing and stopping, is how leaving the screen is driven here; the save
        // and its toast are expected by the time stop returns.
        screen.finish();
        controller.pause().stop();
        assertEquals("Playlist imported", ShadowToast.getTextOfLatestToast());
        // The saved playlist is found by name among all playlists, and get() fails the test if
        // there is none.
        Playlist imported = playlists.getAll().stream().filter(p -> p.getName().equals("Maroon 5 Best Of")).findFirst().get();
        // The playlist is read again by uuid on each check, until its urls equal the three watch
        // urls in exactly this order.
        FreshStart.await(() -> Arrays.asList("https://music.youtube.com/watch?v=mrn5Sugar01",
                "https://music.youtube.com/watch?v=mrn5Girls01", "https://music.youtube.com/watch?v=SlPhMPnQ58k")
                .equals(playlists.getPlaylist(imported.getUuid()).getMusicUrls()));
    }
}
