package app.playlist3;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import home.feed.HomeFeed;
import home.feed.HomeFeedView;
import web.WebStandInServer;

/** A fresh start of the app for playlist tests: new container, remote config in, playlists loaded. */
public final class FreshStart {
    private FreshStart() {
    }

    /** A fresh start: a new container over this test's application and its stored settings. */
    public static void container() {
        // A new process starts with an empty FileProvider root cache; Robolectric's shared class
        // loader would keep an earlier test's data folder there.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Where the main screen's home list shows its first row of this type, or -1. */
    public static int homeRow(HomeFeedView home, Class<?> rowType) {
        List<?> items = ((HomeFeed) home.getAdapter()).getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            if (rowType.isInstance(items.get(i))) {
                return i;
            }
        }
        return -1;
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
