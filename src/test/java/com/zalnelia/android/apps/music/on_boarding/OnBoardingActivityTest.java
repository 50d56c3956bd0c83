/*
 * Two Robolectric tests of the on-boarding screen. The first walks a first start with the stub
 * remote config: the main screen's loader, three pages to Done, the main screen's return, and a
 * later start. The second changes the theme while the screen shows and reads the first page dot's
 * colour.
 */
package com.zalnelia.android.apps.music.on_boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.theme.ThemeSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    /**
     * With the server's on-boarding switch on, the first start opens the on-boarding over the main screen's loader; its
     * pages lead to Done, which ends it: the loader goes once the main screen is back, and no later start shows it.
     */
    @Test
    public void showsOnceThenTheLoaderGoes() {
        // Set before the first start so the stub config supplies the switch; finally clears it
        // even if an assertion fails.
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            ActivityController<MainActivity> main = FreshStart.main();
            Intent intent = FreshStart.opened(OnBoardingActivity.class);
            assertNotNull(intent);
            View loader = main.get().findViewById(R.id.main_activity_fullscreen_loader);
            assertEquals(View.VISIBLE, loader.getVisibility());
            // Paused and stopped, as when the on-boarding activity covers the main screen.
            main.pause().stop();

            OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
            View next = onBoarding.findViewById(R.id.on_boarding_view_next);
            // Two taps move from page 0 to page 2, the last of the three, where next gives way to
            // finish.
            next.performClick();
            next.performClick();
            assertEquals(View.GONE, next.getVisibility());
            assertEquals("Paused", ((TextView) onBoarding.findViewById(R.id.on_boarding_page_3_view_state)).getText().toString());
            // Finish runs OnBoardingView.close, so the activity finishing shows the on-boarding
            // has ended.
            onBoarding.findViewById(R.id.on_boarding_view_finish).performClick();
            assertTrue(onBoarding.isFinishing());

            // The loader is checked only after the main screen runs restart, start and resume
            // again.
            main.restart().start().resume();
            assertEquals(View.GONE, loader.getVisibility());

            FreshStart.main();
            // The later start opens no on-boarding, so its end was stored.
            assertNull(FreshStart.opened(OnBoardingActivity.class));
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }

    /** A theme chosen while the on-boarding shows restyles its page dots: white on a dark theme. */
    @Test
    public void aThemeChosenWhileShownRestylesItsDots() {
        FreshStart.app();
        // Built without an intent, straight after a fresh app start.
        ActivityController<OnBoardingActivity> onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup();
        ViewGroup dots = onBoarding.get().findViewById(R.id.on_boarding_view_indicator);
        ServiceLocator.accessor.getThemeSelectionManager().setThemeSelection(ThemeSelection.DARK);
        // Only the first dot is checked, and its background must be a ColorDrawable for this cast.
        assertEquals(Color.WHITE, ((ColorDrawable) dots.getChildAt(0).getBackground()).getColor());
        // There is no try/finally here, so a failed assertion skips this teardown.
        onBoarding.pause().stop().destroy();
    }
}
