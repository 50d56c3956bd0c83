/*
 * Builds a position store backed by the private preferences file MusicVideoPositionRepository,
 * opened through the ServiceLocator context on each create call.
 */
package app.position;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

public final class PositionStoreFactory {

    private SharedPreferences getSharedPreferences3() {
        final Context context = ServiceLocator.accessor.getContext();
        return context.getSharedPreferences(
                "MusicVideoPositionRepository", Context.MODE_PRIVATE);
    }

    public PositionStore create() {
        return new SharedPrefsPositionStore(getSharedPreferences3());
    }
}
