package com.zalnelia.android.apps.music.main_activity;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.MusicHost;
import com.zalnelia.android.apps.music.R;

import app.playlist3.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        MainActivity activity = (MainActivity) MusicHost.launch();
        RecyclerView list = activity.findViewById(R.id.main_activity_recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(activity.isFinishing());
    }
}
