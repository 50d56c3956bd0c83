/*
 * Starts the main screen in three ways under Robolectric, each after FreshStart.app(): through
 * MusicHost.launch, from a saved state as a restored process would, and with a served remote
 * message. Each check reads views by id right after start-up, so the home list must already have
 * rows, and the banner its text, with no further layout.
 */
package com.zalnelia.android.apps.music.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.MusicHost;
import com.zalnelia.android.apps.music.R;

import app.playlist3.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The main screen comes up over the container with the home rows; once the remote config is in, the APK integrity
     * check runs, and as this build's package name is not the one the check expects, it closes the
     * app.
     */
    @Test
    public void startsWithItsListThenTheIntegrityCheckClosesIt() throws Exception {
        FreshStart.app();
        // The launched activity is cast to MainActivity; the test expects it both to have rows and
        // to be finishing by the time launch returns.
        MainActivity activity = (MainActivity) MusicHost.launch();
        RecyclerView list = activity.findViewById(R.id.main_activity_home);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(activity.isFinishing());
    }

    /** A main screen restored in a new process comes up too: the start-up fetches the remote config. */
    @Test
    public void restoredInANewProcessStartsWithItsList() {
        FreshStart.app();
        // Passing a non-null Bundle makes onCreate see a saved state, as after a restore, even
        // though the bundle is empty.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        RecyclerView list = activity.findViewById(R.id.main_activity_home);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** The server's message shows in the banner; its OK button hides it. */
    @Test
    public void showsTheServersMessageUntilOk() throws Exception {
        // The served config holds a single message line; the banner must show the value after its
        // "message=" key.
        FreshStart.served("message=Maintenance tonight\n");
        try {
            FreshStart.app();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View banner = activity.findViewById(R.id.main_activity_message_container);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Maintenance tonight", ((TextView) activity.findViewById(R.id.main_activity_message_text)).getText().toString());
            activity.findViewById(R.id.main_activity_message_ok).performClick();
            assertEquals(View.GONE, banner.getVisibility());
        } finally {
            // System properties are shared by the whole JVM, so this one is cleared even when an
            // assertion fails, or later tests in the same JVM would still see it.
            System.clearProperty("remoteconfig.values");
        }
    }
}
