/*
 * Checks the free playlist cap and the full-version screen that lifts it. The served config sets
 * the limit to 2, so the third create returns null and starts the full-version playlist screen,
 * where buying is cancelled. After a purchase is made and the manager refreshed, a fresh manager's
 * blocked create again opens that screen, which now creates the playlist itself and closes. The
 * after method clears purchases and the config property so that neither leaks into other tests.
 */
package playlistcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.store_splash_playlist_activity.StoreSplashPlaylistActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.FullVersionPurchase;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistCreateTest {
    @After
    public void unpaid() {
        FullVersionPurchase.clear();
        System.clearProperty("remoteconfig.values");
    }

    /**
     * Without the full version the remote config's playlist limit (2 served here, downloads keep 5)
     * caps the playlists: the next one opens the full-version screen with its name, where buying
     * ends cancelled, and a purchase after that screen is closed makes nothing; once the billing
     * service reports the full version, that screen creates the playlist and closes, and there is
     * no cap.
     */
    @Test
    public void playlistsBeyondTheFreeLimitNeedTheFullVersion() throws Exception {
        // Serves a config with a limit of two playlists.
        FreshStart.served("playlist_size_limit=2\n");
        PlaylistManager manager = FreshStart.playlists();
        for (int i = 0; i < 2; i++) {
            assertNotNull(manager.createPlaylist("List " + i, false));
        }
        // The third create, one over the limit, returns null, makes nothing and starts the splash.
        assertNull(manager.createPlaylist("Party", false));
        assertEquals(2, manager.getAll().size());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreSplashPlaylistActivity.class.getName(), intent.getComponent().getClassName());

        // Kept as a controller so the closed screen can be fully destroyed after Close.
        ActivityController<StoreSplashPlaylistActivity> closed = Robolectric.buildActivity(StoreSplashPlaylistActivity.class, intent).setup();
        StoreSplashPlaylistActivity splash = closed.get();
        splash.findViewById(R.id.store_splash_playlist_activity_buy).performClick();
        // Lets the cancelled billing result arrive; the screen must still be open afterwards.
        ShadowLooper.idleMainLooper();
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.store_splash_playlist_activity_close).performClick();
        // The screen is destroyed before the purchase below, and the count staying at 2 shows it
        // made no playlist.
        closed.pause().stop().destroy();

        FullVersionPurchase.make();
        // refresh asks the billing service again, and the idle delivers the owned result.
        ServiceLocator.accessor.getFullVersionManager().refresh();
        ShadowLooper.idleMainLooper();
        assertEquals(2, manager.getAll().size());
        // With a fresh manager, this create still returns null and opens the screen, which now
        // finds the full version and creates Party itself.
        manager = FreshStart.playlists();
        assertNull(manager.createPlaylist("Party", false));
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        splash = Robolectric.buildActivity(StoreSplashPlaylistActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertEquals("Playlist Party created", ShadowToast.getTextOfLatestToast());
        // Counts Party by name to show it was created exactly once, not also by the earlier closed
        // screen.
        int created = 0;
        for (Playlist playlist : manager.getAll()) {
            created += playlist.getName().equals("Party") ? 1 : 0;
        }
        assertEquals(1, created);
        // With the full version there is no cap, so a fourth playlist is made.
        assertNotNull(manager.createPlaylist("More", false));
    }
}
