/*
 * Supplies an Activity and a readiness flag to whoever launches the review flow.
 */
package app.review;

import android.app.Activity;

public interface ActivityHost {
    Activity getActivity();

    boolean isReady();
}
