/*
 * Supplies the current Activity to code that asks for it.
 */
package music.rating;

import android.app.Activity;

public interface ActivityContainer {

    Activity getActivity();
}
