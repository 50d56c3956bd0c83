package app.music2;

import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.util.List;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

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
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            FreshStart.app();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            FreshStart.await(() -> ServiceLocator.accessor.getAppConfig().getInitStatus() == AppConfig.InitStatus.INITIALIZED);
            RecyclerView list = activity.findViewById(R.id.main_activity_recycler_view);
            List<?> rows = (List<?>) ((ListDelegationAdapter<?>) list.getAdapter()).getItems();
            int position = 0;
            while (!(rows.get(position) instanceof MusicRowViewModel)) {
                position++;
            }
            list.scrollToPosition(position);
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
