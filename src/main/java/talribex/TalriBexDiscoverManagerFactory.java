/*
 * Builds the discover manager over a preferences file taken from the locator's context.
 */
package talribex;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

public final class TalriBexDiscoverManagerFactory {

    /**
     * Managers made by different calls share the same "TalriBexDiscoverManager" preferences file.
     */
    public TalriBexDiscoverManager create() {
        // Private mode keeps the file readable by this app only.
        final SharedPreferences sharedPreferences = ServiceLocator.accessor.getContext()
                .getSharedPreferences("TalriBexDiscoverManager", Context.MODE_PRIVATE);
        return new SharedPreferencesTalriBexDiscoverManager(sharedPreferences);
    }
}
