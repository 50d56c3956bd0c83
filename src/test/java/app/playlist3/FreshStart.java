package app.playlist3;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import web.WebStandInServer;

/** A fresh start of the app for playlist tests: new container, remote config in, playlists loaded. */
public final class FreshStart {
    private FreshStart() {
    }

    /** A fresh start: a new container over this test's application and its stored settings. */
    public static void container() {
        ServiceLocator.access$setInstance$cp(null);
        ServiceLocator.accessor.install(RuntimeEnvironment.getApplication());
    }

    /** A fresh start: new container, once its load of the stored songs is in. */
    public static void app() {
        container();
        final boolean[] loaded = {false};
        ServiceLocator.accessor.getMusicRepository().addListener(urls -> loaded[0] = true);
        await(() -> loaded[0]);
    }

    /** The web stand-in server started and the app's web clients pointed at it (developer_mode's base URL). */
    public static String web() {
        String base = WebStandInServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("developer_mode", Context.MODE_PRIVATE)
                .edit().putString("key.web_base_url", base).commit();
        return base;
    }

    public static PlaylistManager playlists() {
        app();
        ServiceLocator.accessor.getAppConfig().fetch();
        PlaylistManager manager = ServiceLocator.accessor.getPlaylistManager();
        await(manager::isReady);
        return manager;
    }

    /** The playlist store reads and writes Room on a worker thread and tells the main thread. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
