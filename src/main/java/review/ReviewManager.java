package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Both calls return a Task; the review flow is launched only with the ReviewInfo a completed
 * requestReviewFlow task produced.
 */
public interface ReviewManager {

    /**
     * Requests the {@link ReviewInfo} needed to launch the in-app review flow.
     */
    public abstract Task<ReviewInfo> requestReviewFlow();


    /**
     * Launches the in-app review flow with a {@link ReviewInfo} obtained from
     * {@link #requestReviewFlow()}.
     */
    public abstract Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
