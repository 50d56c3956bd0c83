/*
 * Test helpers that rebuild the app's dependency container as at a process start and then drive
 * the Robolectric main looper until asynchronous work shows. container() resets cached state and
 * installs a new container; app() and playlists() build on it and wait for the songs or playlists
 * to load, while web() and served() must run before them so the new container sees the base URL
 * and the remote config. await() and idle() are the only ways the helpers advance time, and the
 * list helpers read adapter items, not views.
 */
package app.playlist3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import app.music2.MusicRowViewModel;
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
            // If the field cannot be reached, the test fails instead of running with an earlier
            // test's roots.
            throw new AssertionError(e);
        }
        // Drops the current instance, so install below sets up a new one over the application.
        ServiceLocator.access$setInstance$cp(null);
        ServiceLocator.accessor.install(RuntimeEnvironment.getApplication());
    }

    /** A fresh start: new container, once its load of the stored songs is in. */
    public static void app() {
        container();
        // Set by the first listener call, which signals that the stored songs are loaded.
        final boolean[] loaded = {false};
        ServiceLocator.accessor.getMusicRepository().addListener(urls -> loaded[0] = true);
        await(() -> loaded[0]);
    }

    /** The web stand-in server started and the app's web clients pointed at it. */
    public static String web() {
        return web(WebStandInServer.start());
    }

    /** The app's web clients pointed at base (developer_mode's base URL). */
    public static String web(String base) {
        // commit() writes synchronously, so the URL is stored before this method returns and
        // before any container built afterwards reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("developer_mode", Context.MODE_PRIVATE)
                .edit().putString("key.web_base_url", base).commit();
        return base;
    }

    /** The remote config serves these key=value lines from a temporary file (the caller clears remoteconfig.values). */
    public static void served(String values) throws IOException {
        // A new temporary file per call, so each test's values are kept apart; the file is not
        // deleted here.
        File file = File.createTempFile("remoteconfig", ".properties");
        Files.write(file.toPath(), values.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.values", file.getPath());
    }

    /** Starts the app as a user would: a fresh start, then the main screen, once the remote config is in. */
    public static ActivityController<MainActivity> main() {
        app();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Returns only once the config reports INITIALIZED, or fails after about five seconds.
        await(() -> ServiceLocator.accessor.getAppConfig().getInitStatus() == AppConfig.InitStatus.INITIALIZED);
        return main;
    }

    /** The last screen of that class that the app asked to start since this was last asked, or null. */
    public static Intent opened(Class<?> screen) {
        Intent found = null;
        // Drains every started intent that Robolectric has recorded; intents for other classes are
        // dropped, and a later call sees only newer ones.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                // Keeps overwriting, so the last matching intent wins.
                found = intent;
            }
        }
        return found;
    }

    /** Taps the main screen's start-bar tab of that title, scrolled into view. */
    public static void tab(Activity activity, int tabTitle) {
        RecyclerView bar = activity.findViewById(R.id.main_activity_start_bar_view_recycler_view);
        for (int position = 0; position < bar.getAdapter().getItemCount(); position++) {
            // Scrolling to each position first makes sure findViewByPosition has a view to return.
            bar.scrollToPosition(position);
            idle();
            View tab = bar.getLayoutManager().findViewByPosition(position);
            TextView title = tab.findViewById(R.id.main_activity_start_bar_row_view_title);
            if (activity.getString(tabTitle).equals(title.getText().toString())) {
                // The click goes to the tab's container view, and the section switch is then given
                // time to lay out.
                tab.findViewById(R.id.main_activity_start_bar_row_view_container).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + activity.getString(tabTitle));
    }

    /** The songs that a list's rows show, in order. */
    public static List<String> shownUrls(RecyclerView list) {
        List<String> urls = new ArrayList<>();
        for (Object row : ((ListDelegationAdapter<List<?>>) list.getAdapter()).getItems()) {
            // Each row's song is the URL at its own position in its URL list.
            if (row instanceof MusicRowViewModel) urls.add(((MusicRowViewModel) row).getUrls().get(((MusicRowViewModel) row).getPosition()));
        }
        return urls;
    }

    /** Lets the main thread run for 300 ms and the screen lay out. */
    public static void idle() {
        // Advances the main looper's clock by 300 ms and runs everything due in that time, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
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
        // Reads the adapter's items, so rows off screen are found too; a null list gives -1.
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
        // Up to 500 rounds of running the main looper and then sleeping 10 ms, about five seconds,
        // so that worker threads can post their results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more run after the last check, then fails with an AssertionError if the condition
        // never held.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
