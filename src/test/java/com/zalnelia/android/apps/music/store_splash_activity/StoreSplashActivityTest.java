/*
 * Checks the store splash screen: how settings reaches it, and how it reacts to a cancelled and to
 * an owned full-version purchase. Before each test the app is reset, the app config fetched and
 * the main looper run so the result is applied. After each test, purchases are cleared so one made
 * in one test never turns the full version on in the next. The purchase flow is observed through
 * log lines tagged BillingClient, captured by ShadowLog.
 */
package com.zalnelia.android.apps.music.store_splash_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import app.factory.ServiceLocator;
import app.navigation2.MainActivitySection;
import app.playlist3.FreshStart;
import app.playlist3.FullVersionPurchase;
import app.ui.premium.PremiumCardView;

@RunWith(RobolectricTestRunner.class)
public class StoreSplashActivityTest {
    @Before
    public void start() {
        FreshStart.app();
        ServiceLocator.accessor.getAppConfig().fetch();
        // Applies whatever the fetch posted to the main thread before any screen is built.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search of the view tree for the first view of the given type, the root included,
     * returning null when none matches; for a view that is not a group, the instanceof test ends
     * the loop at once.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The premium card of the main screen's settings section opens the store splash. */
    @Test
    public void settingsPremiumCardOpensTheSplash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceLocator.accessor.getSectionNavigator().setSection(MainActivitySection.SETTINGS);
        ShadowLooper.idleMainLooper();
        // Drains every activity the main screen started on its own, so the next start read is the
        // one from the card click.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens the start opened on its own.
        }
        // Throws NullPointerException if the settings section holds no PremiumCardView.
        find(main.getWindow().getDecorView(), PremiumCardView.class).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreSplashActivity.class.getName(), intent.getComponent().getClassName());
    }

    @After
    public void clearPurchases() {
        FullVersionPurchase.clear();
    }

    /**
     * Buying launches the billing flow of the full-version SKU through the store, which the stand-in
     * ends cancelled, so the splash stays until it is closed.
     */
    @Test
    public void cancelledPurchaseKeepsTheSplashUntilClosed() {
        StoreSplashActivity splash = Robolectric.buildActivity(StoreSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.store_splash_activity_content_buy).performClick();
        // Back is pressed before the looper runs, and the asserts below show that it does not
        // close the splash.
        splash.onBackPressed();
        ShadowLooper.idleMainLooper();
        String sku = ServiceLocator.accessor.getAppConfig().getSubscriptionFullVersionSku();
        // Exactly one billing log line means one flow was launched for the one click; its message
        // holds the SKU in brackets, then "cancelled".
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").size());
        assertTrue(ShadowLog.getLogsForTag("BillingClient").get(0).msg.contains("[" + sku + "] cancelled"));
        assertFalse(ServiceLocator.accessor.getFullVersionManager().isFullVersion());
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.store_splash_activity_content_close).performClick();
        assertTrue(splash.isFinishing());
    }

    /** The store reports the test's purchase: the full version is on and the splash closes. */
    @Test
    public void ownedFullVersionClosesTheSplash() throws Exception {
        // The purchase exists before the splash is built, so the splash finds it when it first
        // checks.
        FullVersionPurchase.make();
        StoreSplashActivity splash = Robolectric.buildActivity(StoreSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ServiceLocator.accessor.getFullVersionManager().isFullVersion());
        // Setup plus one idle of the main looper is enough for the splash to close on its own.
        assertTrue(splash.isFinishing());
    }
}
