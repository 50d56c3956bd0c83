/*
 * Checks the main screen's search bar against the WebStandInServer's catalogue: suggestions while
 * typing, results for a submitted query and the filter panel's changes to them, trends before
 * typing, and the list of past searches. start() sets the remote config property, starts the web
 * server and a fresh app, and fetches the config before any screen opens; stop() undoes the
 * property, the server and any purchase. Each test calls open() to build the activity and focus
 * the search field, then waits with FreshStart.await for results that arrive asynchronously from
 * the server.
 */
package com.zalnelia.android.apps.music.main_activity_search_bar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import app.main2.PlaylistListAdapter;
import app.music2.MusicRowViewModel;
import app.playlist3.FreshStart;
import app.playlist3.FullVersionPurchase;
import app.search3.SearchEmptyModel;
import web.WebStandInServer;

/**
 * The main screen's search bar over the web stand-in server (stubs/web/catalogue.json), with the served
 * remote config (YouTube source on) and the base-URL setting pointing at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySearchBarViewTest {
    private MainActivity activity;
    private EditText field;

    @Before
    public void start() {
        // The property is set first, ahead of the app start and the config fetch that follow it.
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        FreshStart.web();
        FreshStart.app();
        // The config is fetched before any test opens the screen, so the screen starts with it
        // already in place.
        ServiceLocator.accessor.getAppConfig().fetch();
    }

    /** The main screen, its search field in use. */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        field = activity.findViewById(R.id.main_activity_search_bar_view_text);
        // The field is focused because the panel and suggestion checks expect it in use.
        field.requestFocus();
    }

    @After
    public void stop() {
        // Teardown undoes start()'s global state one piece at a time, and
        // FullVersionPurchase.clear() also undoes the purchase that one test makes.
        System.clearProperty("remoteconfig.values");
        WebStandInServer.stop();
        FullVersionPurchase.clear();
    }

    private void submit(String text) {
        field.setText(text);
        // Sends the search editor action directly, as the keyboard's search key would, instead of
        // typing a newline.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The main list's rows: a track by its video id, the empty row by its query, any other row by its kind. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.main_activity_recycler_view);
        List<String> rows = new ArrayList<>();
        // Rows are read from the adapter's items, not from laid-out views, so rows below the
        // visible area count too.
        for (Object row : ((PlaylistListAdapter) list.getAdapter()).getItems()) {
            if (row instanceof MusicRowViewModel) {
                // A track row's url is the one at its own position in its url list, and only the
                // part after "v=" is kept; for a url without "v=", indexOf gives -1, so substring
                // starts at index 1.
                String url = ((MusicRowViewModel) row).getUrls().get(((MusicRowViewModel) row).getPosition());
                rows.add(url.substring(url.indexOf("v=") + 2));
            } else if (row instanceof SearchEmptyModel) {
                rows.add("empty " + ((SearchEmptyModel) row).getQuery());
            } else {
                // Any other row is named by its class, which is how the playlist and channel rows
                // appear in the expected lists.
                rows.add(row.getClass().getSimpleName());
            }
        }
        return rows;
    }

    /** A typed prefix shows the server's suggestions for it under the field: the catalogue's titles and names that begin with it. */
    @Test
    public void typedPrefixShowsSuggestions() {
        open();
        // The text is set without submitting, so the suggestions come from the text change alone.
        field.setText("ma");
        RecyclerView suggestions = activity.findViewById(R.id.main_activity_suggestion_view_recycler_view);
        // Waits for exactly four suggestions; the loop below reads positions 0 to 3 through view
        // holders, which exist only for rows that have been laid out.
        FreshStart.await(() -> suggestions.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            TextView text = suggestions.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.search_suggestion_row_view_text);
            shown.add(text.getText().toString());
        }
        assertEquals(Arrays.asList("maroon 5", "marshmello, kane brown", "mamacita", "maroon 5 best of"), shown);
    }

    /**
     * A submitted search shows the server's tracks, playlists and channels for all its words in the main list, an
     * unknown word the empty row; the filter panel's length and type filters ask the server again.
     */
    @Test
    public void submittedSearchShowsResultsAndTheFiltersChangeThem() throws Exception {
        // The full version is bought before the screen opens, and the filter panel is then
        // expected to show.
        FullVersionPurchase.make();
        open();
        submit("maroon");
        // Expected order: three tracks, then one playlist row, then one channel row.
        FreshStart.await(() -> rows().equals(Arrays.asList("SlPhMPnQ58k", "mrn5Sugar01", "mrn5Girls01",
                "SearchPlaylistViewModel", "SearchChannelModel")));

        FreshStart.await(() -> activity.findViewById(R.id.search_filter_view_filters).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_filter_view_filters).getVisibility());
        ((Spinner) activity.findViewById(R.id.search_filter_view_duration)).setSelection(1);
        activity.findViewById(R.id.search_filter_view_apply).performClick();
        FreshStart.await(() -> rows().equals(Arrays.asList("SlPhMPnQ58k", "mrn5Sugar01")));
        // Reset comes before the type filter, so the length filter no longer applies to the next
        // request.
        activity.findViewById(R.id.search_filter_view_reset).performClick();
        ((Spinner) activity.findViewById(R.id.search_filter_view_type)).setSelection(2);
        activity.findViewById(R.id.search_filter_view_apply).performClick();
        FreshStart.await(() -> rows().equals(Arrays.asList("SearchChannelModel")));

        activity.findViewById(R.id.search_filter_view_reset).performClick();
        // With "&" the query needs every word, so only the one track matching both is left.
        submit("maroon & sugar");
        FreshStart.await(() -> rows().equals(Arrays.asList("mrn5Sugar01")));
        submit("zzqx");
        // An unknown word gives a single empty row carrying the query.
        FreshStart.await(() -> rows().equals(Arrays.asList("empty zzqx")));
    }

    /** Before typing, the field's home panel shows the trends page's songs; a tap searches one. */
    @Test
    public void trendsShowBeforeTyping() {
        open();
        LinearLayout trends = activity.findViewById(R.id.main_activity_home_view_trend_list);
        // Waits for fourteen trend rows to be added to the panel.
        FreshStart.await(() -> trends.getChildCount() == 14);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_search_bar_view_home).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_home_view_trends).getVisibility());
        View first = trends.getChildAt(0);
        assertEquals("Sugar", ((TextView) first.findViewById(R.id.main_activity_trend_view_title)).getText().toString());
        first.performClick();
        // Tapping a trend fills the field with the title and artist joined by " - ", and runs that
        // search.
        assertEquals("Sugar - Maroon 5", field.getText().toString());
        FreshStart.await(() -> rows().equals(Arrays.asList("mrn5Sugar01")));
    }

    /** A submitted search is listed under the past searches of the field's home panel, until cleared. */
    @Test
    public void pastSearchesAreListedThenCleared() {
        open();
        submit("dance");
        // The field is focused again after the submit so the home panel with its history shows,
        // and idling the looper lets its views update.
        field.requestFocus();
        ShadowLooper.idleMainLooper();

        LinearLayout history = activity.findViewById(R.id.main_activity_home_view_history_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_search_bar_view_home).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_home_view_history).getVisibility());
        assertEquals("dance", ((TextView) history.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.main_activity_home_view_history_clear).performClick();
        // Clearing removes every history row and hides the history section.
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.main_activity_home_view_history).getVisibility());
    }
}
