/*
 * Checks which rows the main screen's section lists show and how they follow the data behind them.
 * The home list, a HomeFeedView, sits beside the main recycler view under one parent, which
 * lists() reaches through the recycler view's parent, and child() picks a row or list out of such
 * a parent by its class. layOut idles the main looper and lays the root out at 480 by 2000 pixels,
 * a tall height so that rows further down are laid out too, and it runs after each change of data
 * or section.
 */
package com.zalnelia.android.apps.music.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import app.navigation2.MainActivitySection;
import app.playlist3.FreshStart;
import app.playlist3.PlaylistManager;
import app.ui.history.HistoryCardView;
import footer.FooterView;
import home.feed.HomeFeedView;
import playlists.PlaylistView;
import music.Music;

/** Rows of the main screen's sections, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRowsTest {
    private static final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
    private MainActivity activity;

    private void layOut() {
        ShadowLooper.idleMainLooper();
        View root = activity.findViewById(R.id.main_activity_root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T child(ViewGroup list, Class<T> type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) return (T) list.getChildAt(i);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The lists of the main screen's sections, one over the other. */
    private ViewGroup lists() {
        // The recycler view's parent holds the section lists one over the other, so its children
        // are what child() searches.
        return (ViewGroup) activity.findViewById(R.id.main_activity_recycler_view).getParent();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The home list shows the provider's rows and follows it: a first playlist brings the playlists row. */
    @Test
    public void homeListShowsItsRowsAndFollowsTheirChanges() {
        PlaylistManager playlists = FreshStart.playlists();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layOut();
        HomeFeedView home = child(lists(), HomeFeedView.class);
        assertEquals(View.VISIBLE, home.getVisibility());
        // Fails the test unless the home list holds a footer among its laid-out children.
        child(home, FooterView.class);
        playlists.createPlaylist("Road", false);
        // The playlist is created after the screen is up, so the home list must update itself; the
        // condition lays out again on each check because hasPlaylistsRow calls layOut.
        FreshStart.await(() -> home.getAdapter().getItemCount() > 0 && hasPlaylistsRow(home));
        accessor.getSectionNavigator().setSection(MainActivitySection.SETTINGS);
        layOut();
        // Switching to another section hides the home list.
        assertEquals(View.GONE, home.getVisibility());
    }

    private boolean hasPlaylistsRow(HomeFeedView home) {
        // Laying out first is needed, as a row the adapter has just gained is not a child view
        // until the list lays out again.
        layOut();
        for (int i = 0; i < home.getChildCount(); i++) {
            if (home.getChildAt(i) instanceof PlaylistView) return true;
        }
        return false;
    }

    /** Each home row shows once on the screen: the main list holds none of the rows that the home list shows. */
    @Test
    public void homeRowsShowOnce() {
        FreshStart.app();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layOut();
        List<String> titles = new ArrayList<>();
        shownTitles(activity.getWindow().getDecorView(), titles);
        // Only these two title rows may be shown on the whole screen, in this order; a title shown
        // by both the home list and the main list would appear twice here.
        assertEquals(Arrays.asList("Local musics", "Search"), titles);
    }

    private static void shownTitles(View view, List<String> titles) {
        // Only shown views count, so titles inside a hidden list or under a gone parent are
        // skipped; isShown checks the ancestors too.
        if (view.isShown() && view.getId() == R.id.main_activity_title_row_view_title) {
            titles.add(((TextView) view).getText().toString());
        }
        // Children are walked only for view groups, so a plain view ends the recursion at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTitles(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    /**
     * The home history card counts the played songs and names the latest; the History section lists
     * them newest first; the card's clear button empties the history, the section's list with it.
     */
    @Test
    public void playedSongsShowOnTheHistoryCardAndInTheHistorySectionUntilCleared() {
        FreshStart.app();
        List<String> songs = Arrays.asList("content://media/external/audio/media/1", "content://media/external/audio/media/2");
        accessor.getMusicRepository().add(new Music(songs.get(0), "First", "", "Artist", 200000L));
        accessor.getMusicRepository().add(new Music(songs.get(1), "Second", "", "Artist", 200000L));
        FreshStart.await(() -> accessor.getMusicRepository().findByUrl(songs.get(1)) != null);
        // Playing the queue and then moving to the next song is expected to record both songs in
        // the history, the second as the latest.
        accessor.getPlayerProvider().getPlayer().playQueue(songs, 0);
        accessor.getPlayerProvider().getPlayer().getQueue().next();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layOut();
        HistoryCardView card = child(child(lists(), HomeFeedView.class), HistoryCardView.class);
        // Two played songs give the header "2 musics" and, newest first, Second then First.
        assertEquals("2 musics", text(card, R.id.main_activity_history_card_view_header));
        assertEquals("Second", text(card, R.id.main_activity_history_card_view_item_0));
        assertEquals("First", text(card, R.id.main_activity_history_card_view_item_1));
        accessor.getSectionNavigator().setSection(MainActivitySection.HISTORY);
        layOut();
        assertEquals("History", accessor.getPlaylistsView().getTitle());
        // The History section fills the main list with the urls newest first, so the second url
        // comes before the first.
        assertEquals(Arrays.asList(songs.get(1), songs.get(0)), FreshStart.shownUrls(activity.findViewById(R.id.main_activity_recycler_view)));

        card.findViewById(R.id.main_activity_history_card_view_clear).performClick();
        assertTrue(accessor.getHistoryManager().getHistory().isEmpty());
        // After clearing, the header reads "0 music" in the singular, the first item row is gone,
        // and the History section's list is empty too, with no new layout in between.
        assertEquals("0 music", text(card, R.id.main_activity_history_card_view_header));
        assertEquals(View.GONE, card.findViewById(R.id.main_activity_history_card_view_item_0).getVisibility());
        assertTrue(FreshStart.shownUrls(activity.findViewById(R.id.main_activity_recycler_view)).isEmpty());
    }
}
