package rating;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * The "rate this app" state: whether the user went to the Play Store page to rate the app or
 * declined for good, the launch prompt (RatingActivity) and opening the store page. Several
 * callers use other names for the same members; those are kept as aliases.
 */
public interface RatingManager {

    /**
     * True once the user was sent to the store page to rate. Whether a review was really posted
     * cannot be checked, so the rating counts as pending from then on (one extra download).
     */
    boolean isRatingPending();

    /**
     * Same as {@link #isRatingPending()}.
     */
    boolean isRated();

    /**
     * Same as {@link #isRatingPending()}.
     */
    boolean isRatingDone();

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
     * not available) and counts the app as rated.
     */
    void rate(@NotNull ActivityProvider activityProvider);

    /**
     * Same as {@link #rate(ActivityProvider)} for the rating prompt; does nothing when rating is
     * not enabled.
     */
    void show(@NotNull Listener listener);

    /**
     * The user declined to rate for good.
     */
    void dismiss();

    void addListener(@NotNull RatingListener listener);

    void removeListener(@NotNull RatingListener listener);

    enum Source {
        APP_LAUNCH
    }

    /**
     * Told when the user rated or declined. Implementations override the name they use;
     * the manager calls {@link #onRated()} and {@link #onDismiss()}.
     */
    interface RatingListener {

        default void onRated() {
            onRatingChanged();
        }

        default void onRatingChanged() {
            onChanged();
        }

        default void onChanged() {
        }

        default void onDismiss() {
        }
    }

    /**
     * Gives the activity to open the store page over.
     */
    interface ActivityProvider {

        Activity getActivity();

        boolean isAvailable();
    }

    /**
     * Gives the rating prompt's activity and whether rating is enabled.
     */
    interface Listener {

        boolean isRatingEnabled();

        Activity getActivity();
    }
}
