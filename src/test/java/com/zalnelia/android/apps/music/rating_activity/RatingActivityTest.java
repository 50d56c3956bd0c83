/*
 * Checks when the rating prompt appears and that Back turns it off for good, with remote config
 * read from the properties file only for this test. Each FreshStart.main call is one app start.
 * The first start's on-boarding is closed so that the second start reaches the rating prompt, and
 * the third start shows the decline was stored.
 */
package com.zalnelia.android.apps.music.rating_activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.on_boarding.OnBoardingActivity;

import app.playlist3.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    /**
     * With the server's rating switch on, the prompt comes at the second start (the first one shows the on-boarding);
     * Back declines for good: no later start prompts again.
     */
    @Test
    public void backStopsThePromptForGood() {
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            FreshStart.main();
            // Closes the on-boarding that the first start opened, so the next start can show the
            // rating prompt instead.
            Robolectric.buildActivity(OnBoardingActivity.class, FreshStart.opened(OnBoardingActivity.class)).setup().get()
                    .findViewById(R.id.on_boarding_view_close).performClick();

            FreshStart.main();
            Intent prompt = FreshStart.opened(RatingActivity.class);
            assertNotNull(prompt);
            RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, prompt).setup().get();
            // Back, not a button, is the decline under test.
            rating.onBackPressed();
            assertTrue(rating.isFinishing());

            FreshStart.main();
            assertNull(FreshStart.opened(RatingActivity.class));
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }
}
