package com.zalnelia.android.apps.music.rating_activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;
import com.zalnelia.android.apps.music.on_boarding.OnBoardingActivity;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    /** Starts the app as a user would; answers the screen of the given class that the start opened, if any. */
    private static Intent start(Class<?> opened) {
        FreshStart.app();
        Robolectric.buildActivity(MainActivity.class).setup();
        FreshStart.await(() -> ServiceLocator.accessor.getAppConfig().getInitStatus() == AppConfig.InitStatus.INITIALIZED);
        Intent found = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(opened.getName())) {
                found = intent;
            }
        }
        return found;
    }

    /**
     * With the server's rating switch on, the prompt comes at the second start (the first one shows the on-boarding);
     * Back declines for good: no later start prompts again.
     */
    @Test
    public void backStopsThePromptForGood() {
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            Robolectric.buildActivity(OnBoardingActivity.class, start(OnBoardingActivity.class)).setup().get()
                    .findViewById(R.id.on_boarding_view_close).performClick();

            Intent prompt = start(RatingActivity.class);
            assertNotNull(prompt);
            RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, prompt).setup().get();
            rating.onBackPressed();
            assertTrue(rating.isFinishing());

            assertNull(start(RatingActivity.class));
        } finally {
            System.clearProperty("remoteconfig.values");
        }
    }
}
