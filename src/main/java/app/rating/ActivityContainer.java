/*
 * Source of the Activity the rating flow asks for when it needs one.
 */
package app.rating;

import android.app.Activity;

public interface ActivityContainer {
    Activity getActivity();
}
