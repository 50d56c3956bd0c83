/*
 * Builds a SharedPreferencesSessionManager over a private preferences file from the locator's
 * context.
 */
package upload;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

/**
 * Creates the session manager over the private "SessionManager" preferences file.
 */
public final class SessionManagerFactory {

    /**
     * Each call returns a new manager, each with its own per-process cache; the locator keeps one.
     */
    public SessionManager create() {
        final SharedPreferences sharedPreferences = ServiceLocator.accessor.getContext()
                .getSharedPreferences("SessionManager", Context.MODE_PRIVATE);
        // All managers made here share one file, so a session recorded through any of them is read
        // by the next process.
        return new SharedPreferencesSessionManager(sharedPreferences);
    }
}
