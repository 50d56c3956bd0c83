package app.music2;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.util.List;

import app.playlist3.FreshStart;

import home.feed.HomeFeed;
import home.feed.HomeFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTutorialTest {

    /** Where the home list shows its first song row, or -1. */
    private static int firstSongRow(HomeFeedView home) {
        List<?> items = ((HomeFeed) home.getAdapter()).getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i) instanceof MusicRowViewModel) {
                return i;
            }
        }
        return -1;
    }

    /**
     * At the first start, with the server's tutorial switch on and a network, the home list's first song row shows the
     * tutorial over its more button once it is on screen; Skip takes it away.
     */
    @Test
    public void showsOnTheFirstSongRowThenSkips() {
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            FreshStart.app();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup lists = (ViewGroup) activity.findViewById(R.id.main_activity_recycler_view).getParent();
            HomeFeedView home = null;
            for (int i = 0; i < lists.getChildCount(); i++) {
                if (lists.getChildAt(i) instanceof HomeFeedView) {
                    home = (HomeFeedView) lists.getChildAt(i);
                }
            }
            HomeFeedView list = home;
            FreshStart.await(() -> firstSongRow(list) >= 0);
            list.scrollToPosition(firstSongRow(list));
            View decor = activity.getWindow().getDecorView();
            FreshStart.await(() -> decor.findViewWithTag("ShowCaseViewTag") != null);

            decor.findViewById(R.id.tutorial_3_bottom_bar_search_skip).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(decor.findViewWithTag("ShowCaseViewTag"));
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }
}
