/*
 * Lets code that can supply an Activity register with an observer, and later unregister from it.
 */
package app.context;

import android.app.Activity;

public interface ContextObserver {
    void register(ActivityProvider provider);

    void unregister(ActivityProvider provider);

    public interface ActivityProvider {
        Activity getActivity();
    }
}
