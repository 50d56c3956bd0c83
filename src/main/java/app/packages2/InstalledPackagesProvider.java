/*
 * Creates an InstalledPackages view backed by AndroidPackageProvider over the current context and
 * its PackageManager.
 */
package app.packages2;

import android.content.Context;
import android.content.pm.PackageManager;

import context.ContextProvider;
import app.packages3.AndroidPackageProvider;

public final class InstalledPackagesProvider {
    private final ContextProvider contextProvider;

    public InstalledPackagesProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Nothing is cached: each call reads the context again and returns a new instance.
     */
    public InstalledPackages create() {
        Context context = contextProvider.getContext();
        PackageManager packageManager = context.getPackageManager();
        return new AndroidPackageProvider(context, packageManager);
    }
}
