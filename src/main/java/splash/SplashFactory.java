/*
 * Assembles a SplashPolicyImpl from services held by ServiceLocator, a SharedPreferences-backed
 * storage and a navigator that opens the store splash activity. Each call builds new objects, but
 * all of them use the same preferences file, so the last display time is shared.
 */
package splash;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.factory.ServiceLocator;

public final class SplashFactory {

    public final @NonNull
    SplashPolicy create() {
        return new SplashPolicyImpl(
                ServiceLocator.accessor.getFullVersionManager(),
                ServiceLocator.accessor.getAppConfig(),
                createStorage(),
                ServiceLocator.accessor.getClock(),
                ServiceLocator.accessor.getVersionManager(),
                createNavigator()
        );
    }

    private @NonNull
    SplashStorage createStorage() {
        final Context context = ServiceLocator.accessor.getContext();
        // The file name comes from SplashStorageImpl so the stored time survives new instances.
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                SplashStorageImpl.Companion.getTag(),
                Context.MODE_PRIVATE
        );
        return new SplashStorageImpl(sharedPreferences);
    }

    private @NonNull
    SplashPolicyImpl.SplashNavigator createNavigator() {
        return new SplashNavigatorImpl();
    }
}
