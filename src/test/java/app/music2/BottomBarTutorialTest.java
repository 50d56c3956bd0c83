/*
 * Checks the first-start tutorial on the home list: with the remote config file from stubs in
 * place, it waits for a song row, scrolls to it, waits for the overlay tagged ShowCaseViewTag on
 * the window's decor view, taps Skip and expects the overlay gone.
 */
package app.music2;

import static org.junit.Assert.assertNull;

import android.view.View;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;


import app.playlist3.FreshStart;

import home.feed.HomeFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTutorialTest {

    /**
     * At the first start, with the server's tutorial switch on and a network, the home list's first song row shows the
     * tutorial over its more button once it is on screen; Skip takes it away.
     */
    @Test
    public void showsOnTheFirstSongRowThenSkips() {
        // Set before app() so the new container reads this config; the finally block clears it for
        // later tests.
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            FreshStart.app();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFeedView list = activity.findViewById(R.id.main_activity_home);
            FreshStart.await(() -> FreshStart.homeRow(list, MusicRowViewModel.class) >= 0);
            // The tutorial appears only once the row is on screen, so the list is scrolled to it.
            list.scrollToPosition(FreshStart.homeRow(list, MusicRowViewModel.class));
            View decor = activity.getWindow().getDecorView();
            // The overlay is added to the decor view, not to the list, and it appears
            // asynchronously.
            FreshStart.await(() -> decor.findViewWithTag("ShowCaseViewTag") != null);

            decor.findViewById(R.id.tutorial_3_bottom_bar_search_skip).performClick();
            // Runs pending main-thread work so that the removal is done before the check.
            ShadowLooper.idleMainLooper();
            assertNull(decor.findViewWithTag("ShowCaseViewTag"));
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }
}
