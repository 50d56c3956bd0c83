package music.rating;

import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.playlist3.FreshStart;

import home.feed.HomeFeed;
import home.feed.HomeFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingViewTest {

    /** Where the home list shows the rating row, or -1. */
    private static int ratingRow(HomeFeedView home) {
        List<?> items = ((HomeFeed) home.getAdapter()).getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i) instanceof RatingItem) {
                return i;
            }
        }
        return -1;
    }

    /** With the server's rating row switch on, the home list shows the rating row; its Dismiss takes it away. */
    @Test
    public void dismissRemovesTheRow() {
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
            FreshStart.await(() -> ratingRow(list) >= 0);

            int position = ratingRow(list);
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.settings_rating_row_view_dismiss).performClick();

            FreshStart.await(() -> ratingRow(list) < 0);
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }
}
