/*
 * Opens the store splash activity with the Context read from ServiceLocator at each open call.
 */
package splash;

import com.zalnelia.android.apps.music.store_splash_activity.StoreSplashActivity;

import app.factory.ServiceLocator;

public final class SplashNavigatorImpl implements SplashPolicyImpl.SplashNavigator {

    SplashNavigatorImpl() {
    }

    @Override
    public void open() {
        StoreSplashActivity.Companion.start(ServiceLocator.accessor.getContext());
    }
}
