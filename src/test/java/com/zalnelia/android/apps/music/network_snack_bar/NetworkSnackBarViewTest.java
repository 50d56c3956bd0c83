/*
 * Drives the main screen through a lost Wi-Fi network under Robolectric and checks the snack bar's
 * visibility and text over time. The app is reset and the activity built. The connectivity shadow
 * is made to report a disconnected network, and every registered network callback is told of the
 * loss. The main looper is run so posted UI work happens, then its clock is advanced to see the
 * bar hide again.
 */
package com.zalnelia.android.apps.music.network_snack_bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import app.playlist3.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkSnackBarViewTest {

    /** The main screen's snack bar tells of a lost network, and hides itself 2.5 s later. */
    @Test
    public void tellsOfALostNetwork() {
        FreshStart.app();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.findViewById(R.id.network_snack_bar_view_container);
        // The bar starts hidden, so the later VISIBLE can only come from handling the loss.
        assertEquals(View.GONE, bar.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is set before the callbacks run, so a handler that reads the
        // current state sees DISCONNECTED rather than the default connected network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Only callbacks the app has registered are in this list; if the screen registered none,
        // nothing is called and the VISIBLE check fails.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }
        // Runs what the callbacks posted to the main thread; without it the bar would still read
        // GONE.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(activity.getString(R.string.network_snack_bar_view_no_internet),
                ((TextView) activity.findViewById(R.id.network_snack_bar_view_text)).getText().toString());
        // Moves the paused looper clock forward 2500 ms, which runs the delayed hide.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
