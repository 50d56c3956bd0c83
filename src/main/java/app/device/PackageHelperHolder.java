/*
 * Lazily creates one PackageHelper that every caller of the static get shares, built on the
 * application context when one is available.
 */
package app.device;

import android.content.Context;

public class PackageHelperHolder {

    private static PackageHelperHolder INSTANCE = new PackageHelperHolder();

    private PackageHelper helper = null;

    public static PackageHelper get(final Context context) {
        return INSTANCE.getOrCreate(context);
    }

    public final synchronized PackageHelper getOrCreate(final Context context) {
        // The first caller's context decides the helper and later contexts are ignored; the
        // synchronized method keeps concurrent first calls from creating two helpers.
        if (helper == null) {
            Context appContext = context;
            if (context.getApplicationContext() != null) {
                appContext = context.getApplicationContext();
            }
            helper = new PackageHelper(appContext);
        }

        return helper;
    }
}
