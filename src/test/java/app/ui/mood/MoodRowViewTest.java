package app.ui.mood;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import app.main2.PlaylistsView;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.playlist3.FreshStart;
import mood.Mood;

@RunWith(RobolectricTestRunner.class)
public class MoodRowViewTest {
    private List<?> rows;

    /** Tapping a mood card opens the MOOD section with that mood's bundled songs, now known to the app. */
    @Test
    public void tappingAMoodCardShowsItsSongs() {
        FreshStart.app();
        ServiceLocator.accessor.getAppConfig().fetch();
        PlaylistsView main = ServiceLocator.accessor.getPlaylistsView();
        main.addActivityLogic(new PlaylistsView.PlaylistContentView() {
            public void setRows(List<?> shown) { rows = shown; }
            public void clear() { }
            public void setLoading(boolean loading) { }
            public boolean isShowing() { return true; }
            public void onResume() { }
            public void onPause() { }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoodRowView row = new MoodRowView(activity, null, 0);
        activity.setContentView(row);
        ShadowLooper.idleMainLooper();
        RecyclerView cards = row.findViewById(R.id.main_activity_mood_row_view_recycler_view);
        assertEquals(5, cards.getAdapter().getItemCount());
        TextView title = cards.getChildAt(0).findViewById(R.id.main_activity_mood_card_view_title);
        assertEquals("Disney", title.getText().toString());

        cards.getChildAt(0).performClick();
        assertEquals(MainActivitySection.MOOD, ServiceLocator.accessor.getSectionNavigator().getSection());
        assertEquals("Disney", main.getTitle());
        assertEquals(Mood.DISNEY, ServiceLocator.accessor.getMoodViewManager().getSelectedMood());
        List<String> urls = new ArrayList<>();
        for (Object shown : rows) {
            urls.add(((MusicRowViewModel) shown).getUrls().get(((MusicRowViewModel) shown).getPosition()));
        }
        assertEquals("https://www.youtube.com/watch?v=SlPhMPnQ58k", urls.get(0));
        assertEquals(ServiceLocator.accessor.getMoodViewManager().getMoodLabels(), urls);
        assertEquals("Memories", ServiceLocator.accessor.getMusicRepository().findByUrl(urls.get(0)).getTitle());
    }
}
