package review;

import android.app.Activity;

import c6.e_2;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Both calls return an e_2 task; the review flow is launched only with the ReviewInfo a completed
 * requestReviewFlow task produced.
 */
public interface ReviewManager {

    /**
     * Requests the {@link ReviewInfo} needed to launch the in-app review flow.
     */
    public abstract e_2<ReviewInfo> requestReviewFlow();


    /**
     * Launches the in-app review flow with a {@link ReviewInfo} obtained from
     * {@link #requestReviewFlow()}.
     */
    public abstract e_2<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
