/*
 * Handles the rating prompt's buttons. Each button logs its analytics event and then closes the
 * screen. "Never" also tells RatingManager to dismiss, and "rate now" hands RatingManager an
 * activity provider to show from. Display of the prompt is logged only when it becomes shown.
 */
package app.rating;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.analytics2.AnalyticsEventManager;
import rating.RatingManager;

public final class RatingPresenter implements RatingPresenterContract {

    @NonNull private final RatingScreen screen;
    @NonNull private final AnalyticsEventManager analytics;
    private final RatingManager ratingManager;

    public RatingPresenter(
            @NonNull RatingScreen screen,
            @NonNull AnalyticsEventManager analyticsEventManager,
            @NonNull RatingManager ratingManager
    ) {
        this.screen = screen;
        this.analytics = analyticsEventManager;
        this.ratingManager = ratingManager;
    }

    @Override
    public void onRatingPromptChanged(boolean shown) {
        // A false value, meaning the prompt is hidden, logs nothing.
        if (shown) {
            analytics.ratingActivityDisplayed();
        }
    }

    @Override
    public void onRemindLater() {
        // Remind later closes only this screen; RatingManager is not told.
        analytics.ratingActivityCloseClicked();
        screen.dismiss();
    }

    @Override
    public void onRateNever() {
        analytics.ratingActivityBackClicked();
        // Unlike remind later, this records the refusal with RatingManager before closing the
        // screen.
        ratingManager.dismiss();
        screen.dismiss();
    }

    @Override
    public void onRateNow(ActivityContainer activityContainer) {
        analytics.ratingActivityOkClicked();
        // Same order as the other buttons: log first, then start rating through the wrapper, then
        // close the screen.
        ratingManager.show(
                new RatingActivityContainer(activityContainer)
        );
        screen.dismiss();
    }

    /**
     * Adapts ActivityContainer to RatingManager.ActivityProvider. Rating is always reported as enabled,
     * and the Activity is fetched on every call.
     */
    public static final class RatingActivityContainer implements RatingManager.ActivityProvider {
        private final ActivityContainer activityContainer;

        RatingActivityContainer(ActivityContainer activityContainer) {
            this.activityContainer = activityContainer;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return activityContainer.getActivity();
        }
    }
}
