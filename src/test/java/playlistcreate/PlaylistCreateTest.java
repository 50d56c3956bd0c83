package playlistcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.store_splash_playlist_activity.StoreSplashPlaylistActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistCreateTest {
    @After
    public void unpaid() {
        BillingClient.setPurchasesForTest("subs", null);
        System.clearProperty("remoteconfig.values");
    }

    /**
     * Without the full version the remote config's playlist limit (2 served here, downloads keep 5)
     * caps the playlists: the next one opens the full-version screen with its name, which stays
     * until the billing service reports the full version, then creates that playlist and closes;
     * with the full version there is no cap.
     */
    @Test
    public void playlistsBeyondTheFreeLimitNeedTheFullVersion() throws Exception {
        File values = File.createTempFile("remoteconfig", ".properties");
        Files.write(values.toPath(), "playlist_size_limit=2\n".getBytes());
        System.setProperty("remoteconfig.values", values.getPath());
        PlaylistManager manager = FreshStart.playlists();
        for (int i = 0; i < 2; i++) {
            assertNotNull(manager.createPlaylist("List " + i, false));
        }
        assertNull(manager.createPlaylist("Party", false));
        assertEquals(2, manager.getAll().size());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreSplashPlaylistActivity.class.getName(), intent.getComponent().getClassName());

        StoreSplashPlaylistActivity splash = Robolectric.buildActivity(StoreSplashPlaylistActivity.class, intent).setup().get();
        splash.findViewById(R.id.store_splash_playlist_activity_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(splash.isFinishing());
        assertEquals(2, manager.getAll().size());

        String sku = ServiceLocator.accessor.getAppConfig().getSubscriptionFullVersionSku();
        BillingClient.setPurchasesForTest("subs", Collections.singletonList(
                new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}", "")));
        ServiceLocator.accessor.getFullVersionManager().refresh();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertEquals("Playlist Party created", ShadowToast.getTextOfLatestToast());
        boolean created = false;
        for (Playlist playlist : manager.getAll()) {
            created |= playlist.getName().equals("Party");
        }
        assertTrue(created);
        assertNotNull(manager.createPlaylist("More", false));
    }
}
