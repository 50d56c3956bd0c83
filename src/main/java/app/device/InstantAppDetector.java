/*
 * Reports whether the running app is an Instant App, caching one answer per application context
 * behind a class-wide lock. On Android O and later it asks the package manager, and on older
 * releases it probes the class loader for the Instant Apps runtime class.
 */
package app.device;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {

    private static Context appContext;

    private static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The cached answer is reused only when the same application context object is passed
        // again; a different context clears the cache and the answer is computed afresh.
        if (appContext != null && appContext == applicationContext && cachedInstantApp != null) {
            return cachedInstantApp;
        }
        cachedInstantApp = null;

        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // The runtime class is only present when running as an Instant App.
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException ex) {
                cachedInstantApp = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return cachedInstantApp;
    }

}
