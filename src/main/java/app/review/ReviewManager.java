/*
 * In-app review contract: requestReview reports to a ReviewListener, and launchReviewFlow runs on
 * a host activity. Failures arrive as ReviewError values.
 */
package app.review;

import org.jetbrains.annotations.NotNull;

public interface ReviewManager {

    void requestReview(@NotNull ReviewListener reviewListener);

    void launchReviewFlow(@NotNull ActivityHost activityHost);

    enum ReviewError {

        ACTIVITY_NOT_READY,

        REQUEST_REVIEW_FLOW_FAILED,

        REVIEW_FLOW_FAILED
    }

    interface ReviewListener {

        void onReviewFinished();

        void onReviewFailed(@NotNull ReviewError reviewError);
    }
}
