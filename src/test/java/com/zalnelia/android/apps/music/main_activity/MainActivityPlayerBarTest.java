/*
 * Checks the main screen's player bar end to end under Robolectric. Three songs are stored and
 * made favourites, the Favorites section is shown, a tap on a row starts the queue, and the bar's
 * buttons are then pressed and checked against the shared player. layOut runs after every action
 * so that posted work on the main looper is done and the views have sizes and visibilities to
 * assert on. The helpers read the player and the bar through the ServiceLocator accessor and the
 * activity's views.
 */
package com.zalnelia.android.apps.music.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.audio3.Player;
import app.factory.ServiceLocator;
import app.navigation2.MainActivitySection;
import app.playlist3.FreshStart;
import music.Music;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPlayerBarTest {
    private static final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
    private MainActivity activity;

    /**
     * Idles the main looper first, so posted updates reach the views, then measures and lays out
     * the root at exactly 480 by 800 pixels. Without this the views keep zero sizes, and the
     * height check against half of 800 would prove nothing.
     */
    private void layOut() {
        ShadowLooper.idleMainLooper();
        View root = activity.findViewById(R.id.main_activity_root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The shown one of play and pause takes a press and a release inside it, as a finger gives them. */
    private void pressPlayPause() {
        // Pause is tried first and play only when pause is not visible, so the helper presses
        // whichever of the two the bar shows.
        View button = activity.findViewById(R.id.music_details_bottom_bar_view_pause);
        if (button.getVisibility() != View.VISIBLE) {
            button = activity.findViewById(R.id.music_details_bottom_bar_view_play);
        }
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // Both events land one pixel inside the button's top-left corner on screen; a down then an
        // up at the same point is what a tap gives, and both event times are left at zero.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        layOut();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        layOut();
    }

    private String barTitle() {
        return ((TextView) activity.findViewById(R.id.music_details_bottom_bar_view_audio_title)).getText().toString();
    }

    private String playingTitle(Player player) {
        // Maps the player's current url back to its stored title, so it can be compared with the
        // bar's text.
        return accessor.getMusicRepository().findByUrl(player.getQueue().getCurrentItem()).getTitle();
    }

    /**
     * A tapped favourite row plays its list and brings up the player bar under the list with the
     * playing song; its pause and play, next and previous drive the player, and close stops it.
     */
    @Test
    public void tappedRowShowsThePlayerBarWhoseButtonsDriveThePlayer() {
        FreshStart.app();
        List<String> songs = Arrays.asList("content://media/external/audio/media/1",
                "content://media/external/audio/media/2", "content://media/external/audio/media/3");
        for (int i = 0; i < songs.size(); i++) {
            accessor.getMusicRepository().add(new Music(songs.get(i), "Song " + i, "", "Artist", 200000L));
            accessor.getFavoriteManager().add(songs.get(i));
        }
        // Waits until the third song can be found, so the repository's adds have landed before the
        // activity reads the favourites.
        FreshStart.await(() -> accessor.getMusicRepository().findByUrl(songs.get(2)) != null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        accessor.getSectionNavigator().setSection(MainActivitySection.FAVORITE);
        layOut();
        View queueFrame = activity.findViewById(R.id.main_activity_player_queue);
        // The queue frame starts hidden, as nothing plays yet.
        assertEquals(View.GONE, queueFrame.getVisibility());

        RecyclerView list = activity.findViewById(R.id.main_activity_favorites);
        // The second row is tapped; which song that is depends on the list's order, so the test
        // keeps its title in tapped rather than assuming a particular song.
        list.getChildAt(1).findViewById(R.id.music_row_view_main).performClick();
        layOut();
        Player player = accessor.getPlayerProvider().getPlayer();
        // All three favourites form the queue, not just the tapped song.
        assertEquals(3, player.getQueue().getItems().size());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, queueFrame.getVisibility());
        // The frame must take under half of the 800-pixel height, so at most 399 pixels, leaving
        // the list visible above it.
        assertTrue(queueFrame.getHeight() < 800 / 2);
        String tapped = playingTitle(player);
        assertEquals(tapped, barTitle());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_details_bottom_bar_view_pause).getVisibility());
        pressPlayPause();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_details_bottom_bar_view_play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.music_details_bottom_bar_view_pause).getVisibility());
        pressPlayPause();
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_details_bottom_bar_view_pause).getVisibility());

        click(R.id.music_details_bottom_bar_view_next);
        // Next must change the song, and the bar must follow it to the new title.
        assertNotEquals(tapped, playingTitle(player));
        assertEquals(playingTitle(player), barTitle());
        click(R.id.music_details_bottom_bar_view_previous);
        // Previous after one next comes back to the tapped song.
        assertEquals(tapped, barTitle());

        // Close must empty the queue, stop playing and hide the frame again.
        click(R.id.music_details_bottom_bar_view_close);
        assertFalse(player.hasQueue());
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, queueFrame.getVisibility());
    }
}
