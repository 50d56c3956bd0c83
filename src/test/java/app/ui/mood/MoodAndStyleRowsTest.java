/*
 * Launches the main screen with the served remote config, scrolls the home list to the mood or
 * style row, taps its first card, and checks the section that opens, the title shown, and the song
 * URLs the main list then shows. It also checks that the music repository knows the first song's
 * title. tapFirstCard does the shared scroll, find and tap, and returns the URLs in list order, so
 * each test only asserts its own values.
 */
package app.ui.mood;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.MusicHost;
import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import app.main2.PlaylistListAdapter;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.playlist3.FreshStart;
import mood.Mood;
import style.StyleRowView;

/** The mood and style cards of the main screen's home rows open their bundled songs, now known to the app. */
@RunWith(RobolectricTestRunner.class)
public class MoodAndStyleRowsTest {
    /**
     * The home list that holds the rows of cards.
     */
    private RecyclerView home;
    /**
     * The main list that shows a tapped card's songs.
     */
    private RecyclerView list;

    /** The mood and style rows are home rows of the YouTube source, which the served remote config switches on. */
    @Before
    public void start() throws Exception {
        // Set before FreshStart.app, so the app starts with these config values; stop clears the
        // property so that later tests get the default config.
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        FreshStart.app();
        Activity activity = MusicHost.launch();
        home = activity.findViewById(R.id.main_activity_home);
        list = activity.findViewById(R.id.main_activity_recycler_view);
    }

    @After
    public void stop() {
        System.clearProperty("remoteconfig.values");
    }

    @Test
    public void tappingAMoodCardShowsItsSongs() {
        List<String> urls = tapFirstCard(MoodRowView.class, R.id.main_activity_mood_row_view_recycler_view,
                R.id.main_activity_mood_card_view_title, "Disney", MainActivitySection.MOOD);
        assertEquals(Mood.DISNEY, ServiceLocator.accessor.getMoodViewManager().getSelectedMood());
        assertEquals("https://www.youtube.com/watch?v=SlPhMPnQ58k", urls.get(0));
        // The manager's list must equal the shown URLs, item for item and in order.
        assertEquals(ServiceLocator.accessor.getMoodViewManager().getMoodLabels(), urls);
        assertEquals("Memories", ServiceLocator.accessor.getMusicRepository().findByUrl(urls.get(0)).getTitle());
    }

    @Test
    public void tappingAStyleCardShowsItsSongs() {
        List<String> urls = tapFirstCard(StyleRowView.class, R.id.main_activity_style_row_view_recycler_view,
                R.id.main_activity_style_view_title, "Pop", MainActivitySection.STYLE);
        assertEquals("https://www.youtube.com/watch?v=aEb5gNsmGJ8", urls.get(0));
        assertEquals(ServiceLocator.accessor.getStyleViewManager().getStyleNames(), urls);
        assertEquals("Never Really Over", ServiceLocator.accessor.getMusicRepository().findByUrl(urls.get(0)).getTitle());
    }

    /** Scrolls the home list to the row, taps its first card, and answers the songs that the list then shows. */
    private List<String> tapFirstCard(Class<? extends View> rowType, int cardsId, int titleId, String title,
            MainActivitySection section) {
        View row = null;
        // Scrolls one position at a time, since only bound children exist; the loop stops at the
        // first child of the row's type, and if none turns up row stays null and the test fails at
        // findViewById.
        for (int i = 0; row == null && i < home.getAdapter().getItemCount(); i++) {
            home.scrollToPosition(i);
            // The scroll only takes effect, and children are bound, once the main looper has run.
            ShadowLooper.idleMainLooper();
            for (int child = 0; child < home.getChildCount(); child++) {
                if (rowType.isInstance(home.getChildAt(child))) row = home.getChildAt(child);
            }
        }
        RecyclerView cards = row.findViewById(cardsId);
        // The row must offer five cards, and the first card's title must be the expected one.
        assertEquals(5, cards.getAdapter().getItemCount());
        assertEquals(title, ((TextView) cards.getChildAt(0).findViewById(titleId)).getText().toString());

        cards.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The tap must switch the navigator to the given section and show the card's title as the
        // list title.
        assertEquals(section, ServiceLocator.accessor.getSectionNavigator().getSection());
        assertEquals(title, ServiceLocator.accessor.getPlaylistsView().getTitle());
        List<String> urls = new ArrayList<>();
        for (Object shown : ((PlaylistListAdapter) list.getAdapter()).getItems()) {
            // A row shows one song: the entry of its URL list at its position.
            urls.add(((MusicRowViewModel) shown).getUrls().get(((MusicRowViewModel) shown).getPosition()));
        }
        return urls;
    }
}
