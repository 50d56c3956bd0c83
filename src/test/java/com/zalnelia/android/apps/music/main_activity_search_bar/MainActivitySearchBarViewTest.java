package com.zalnelia.android.apps.music.main_activity_search_bar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.playlist3.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySearchBarViewTest {

    /** A submitted search is listed under the past searches of the field's home panel, until cleared. */
    @Test
    public void pastSearchesAreListedThenCleared() {
        FreshStart.app();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.main_activity_search_bar_view_text);
        field.requestFocus();
        field.setText("dance");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.requestFocus();
        FreshStart.await(() -> true);

        LinearLayout history = activity.findViewById(R.id.main_activity_home_view_history_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_search_bar_view_home).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_home_view_history).getVisibility());
        assertEquals("dance", ((TextView) history.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.main_activity_home_view_history_clear).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.main_activity_home_view_history).getVisibility());
    }
}
