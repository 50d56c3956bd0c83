/*
 * Declares the rate-this-app contract. A caller asks shouldShow with a Source at launch. Then
 * either show or rate sends the user to review and counts the app as rated, or dismiss records a
 * final refusal. isRatingPending and isDismissed expose those two stored outcomes, and registered
 * RatingListeners hear of each as it happens. ActivityProvider lets the dialog and prompt hand
 * over the activity to open on, so the manager never holds one itself.
 */
package rating;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * The "rate this app" state: whether the user went to the Play Store page to rate the app or
 * declined for good, the launch prompt (RatingActivity) and opening the store page.
 */
public interface RatingManager {

    /**
     * True once the user was sent to the store page to rate. Whether a review was really posted
     * cannot be checked, so the rating counts as pending from then on (one extra download).
     */
    boolean isRatingPending();

    /**
     * True once the user declined to rate for good.
     */
    boolean isDismissed();

    /**
     * Shows the rating prompt when the remote config allows it for this source, the user has
     * neither rated nor declined, this is at least the configured launch and it was not shown yet
     * in this process. Returns whether it was shown.
     */
    boolean shouldShow(@NotNull Source source);

    /**
     * Opens the app's store page from the application context and counts the app as rated.
     */
    void rate();

    /**
     * Opens the app's store page over the provider's activity (the application context when it is
     * not available) and counts the app as rated. Used by the rating dialog.
     */
    void rate(@NotNull ActivityProvider activityProvider);

    /**
     * Runs the in-app review over the provider's activity and counts the app as rated once it is
     * done; when the review cannot run, opens the store page as {@link #rate(ActivityProvider)}
     * does. Used by the rating prompt.
     */
    void show(@NotNull ActivityProvider activityProvider);

    /**
     * The user declined to rate for good.
     */
    void dismiss();

    /**
     * Registers for the outcomes described on RatingListener; removeListener undoes it.
     */
    void addListener(@NotNull RatingListener listener);

    void removeListener(@NotNull RatingListener listener);

    /**
     * Passed to shouldShow; APP_LAUNCH is the only source there is.
     */
    enum Source {
        APP_LAUNCH
    }

    /**
     * Told when the user rated ({@link #onRatingChanged()}) or declined for good
     * ({@link #onDismiss()}).
     */
    interface RatingListener {

        void onRatingChanged();

        /**
         * Has a default so listeners that only track ratings can leave it out.
         */
        default void onDismiss() {
        }
    }

    /**
     * Gives the activity to open the store page over.
     */
    interface ActivityProvider {

        Activity getActivity();

        /**
         * Checked before getActivity; when false, rate(ActivityProvider) uses the application
         * context instead.
         */
        boolean isAvailable();
    }
}
