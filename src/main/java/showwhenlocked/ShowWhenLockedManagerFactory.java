/*
 * Builds a show-when-locked manager over a private preferences file from the service locator's
 * context. Each create call returns a new instance with its own cache and listeners.
 */
package showwhenlocked;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

public final class ShowWhenLockedManagerFactory {

    public ShowWhenLockedManagerFactory() {}

    private SharedPreferences getPreferences() {
        return ServiceLocator.accessor.getContext().getSharedPreferences(
                "MainActivityShowLockManager",
                Context.MODE_PRIVATE
        );
    }

    public final ShowWhenLockedManager create() {
        return new PreferenceShowWhenLockedManager(getPreferences());
    }
}
