/*
 * Checks that the home feed shows the rating row when the remote config from the properties file
 * turns it on, and drops the row after Dismiss. FreshStart.await polls a condition, here the row's
 * position from homeRow, which is negative while the row is absent. The system property is cleared
 * in finally so that later tests use the default config.
 */
package music.rating;

import android.view.View;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.util.concurrent.TimeUnit;

import app.playlist3.FreshStart;

import home.feed.HomeFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingViewTest {

    /** With the server's rating row switch on, the home list shows the rating row; its Dismiss takes it away. */
    @Test
    public void dismissRemovesTheRow() {
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            FreshStart.app();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFeedView list = activity.findViewById(R.id.main_activity_home);
            FreshStart.await(() -> FreshStart.homeRow(list, RatingItem.class) >= 0);

            int position = FreshStart.homeRow(list, RatingItem.class);
            // Scrolls to the row and runs 100 ms of main-looper time so the recycler lays out a
            // view holder for it; findViewHolderForAdapterPosition returns null for a position
            // that is not laid out.
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.settings_rating_row_view_dismiss).performClick();

            // Waits until homeRow reports a negative position, meaning the row is gone.
            FreshStart.await(() -> FreshStart.homeRow(list, RatingItem.class) < 0);
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }
}
