/*
 * Presenter operations for the rating prompt's lifecycle and user actions.
 */
package music.rating;

public interface RatingContract {

    void attach(ActivityContainer activityContainer);

    void dismiss();

    void start();

    void stop();
}
