package music.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingViewTest {

    private static boolean listsRatingRow(RecyclerView list) {
        List<?> items = (List<?>) ((ListDelegationAdapter<?>) list.getAdapter()).getItems();
        for (Object item : items == null ? List.of() : items) {
            if (item instanceof RatingItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * With the server's rating row switch on, the home list holds the rating row; its Dismiss hides the button and
     * takes the row out of the home rows.
     */
    @Test
    public void dismissRemovesTheRow() {
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            FreshStart.app();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            FreshStart.await(() -> ServiceLocator.accessor.getAppConfig().getInitStatus() == AppConfig.InitStatus.INITIALIZED);
            RecyclerView list = activity.findViewById(R.id.main_activity_recycler_view);
            FreshStart.await(() -> listsRatingRow(list));

            int position = 0;
            while (!(((List<?>) ((ListDelegationAdapter<?>) list.getAdapter()).getItems()).get(position) instanceof RatingItem)) {
                position++;
            }
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View dismiss = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.settings_rating_row_view_dismiss);
            dismiss.performClick();
            ShadowLooper.idleMainLooper();

            assertEquals(View.GONE, dismiss.getVisibility());
            assertFalse(ServiceLocator.accessor.getMainListProvider().getItems().stream().anyMatch(RatingItem.class::isInstance));
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }
}
