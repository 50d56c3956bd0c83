/*
 * Adapts an ActivityContainer to the rating manager's ActivityProvider, reading the Activity
 * afresh on each call and always reporting itself available.
 */
package music.rating;

import android.app.Activity;

import rating.RatingManager;

final class RatingActivityProvider implements RatingManager.ActivityProvider {

    final ActivityContainer activityContainer;

    RatingActivityProvider(final ActivityContainer activityContainer) {
        this.activityContainer = activityContainer;
    }

    @Override
    public Activity getActivity() {
        return activityContainer.getActivity();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
