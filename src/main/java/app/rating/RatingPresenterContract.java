/*
 * User actions the rating prompt forwards to its presenter.
 */
package app.rating;

public interface RatingPresenterContract {

    void onRatingPromptChanged(boolean shown);

    void onRemindLater();

    void onRateNever();

    void onRateNow(ActivityContainer activityContainer);
}
