package splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.analytics2.AnalyticsEventManager;

import fullversion.FullVersionManager;

/**
 * Drives the store splash: starts a purchase, records analytics and shows the screen once the full
 * version is available.
 */
public final class FullVersionPresenter implements Presenter {

    @NonNull
    private final Screen screen;
    @NonNull
    private final AnalyticsEventManager analytics;
    @NonNull
    private final FullVersionManager fullVersionManager;
    @NonNull
    private final FullVersionManager.FullVersionListener listener;

    public FullVersionPresenter(
            @NonNull final Screen screen,
            @NonNull final AnalyticsEventManager analyticsEventManager,
            @NonNull final FullVersionManager fullVersionManager
    ) {
        this.screen = screen;
        this.analytics = analyticsEventManager;
        this.fullVersionManager = fullVersionManager;

        // One listener instance is kept so that unregister removes the same object that register
        // added.
        listener = createListener();
    }

    public void register() {
        fullVersionManager.removeListener(listener);
    }

    /**
     * Called when the screen is created (purchased is true on a fresh start); the listener is added
     * whether or not the purchase succeeded, and register removes it when the screen goes.
     */
    public void onPurchaseResult(final boolean purchased) {
        if (purchased) {
            // Asks the store again before the screen update below; the answer reaches the
            // listener.
            fullVersionManager.refresh();
            analytics.storeSplashDisplayed();
        }
        fullVersionManager.addListener(listener);
        updateScreen();
    }

    @Override
    public void onSkip() {
        // Skipping always shows the screen, whatever the purchase state.
        analytics.storeSplashCloseClicked();
        screen.show();
    }

    @Override
    public void purchase(@NonNull final Activity activity) {
        analytics.storeSplashBuyClicked();
        fullVersionManager.purchaseFullVersion(activity);
    }

    @NonNull
    private FullVersionManager.FullVersionListener createListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                updateScreen();
            }
        };
    }

    /**
     * Does nothing while the full version is unavailable, so a failed purchase leaves the splash
     * in place.
     */
    private void updateScreen() {
        if (fullVersionManager.isFullVersion()) {
            screen.show();
        }
    }
}
