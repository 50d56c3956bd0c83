package app.packages2;

import android.content.Context;
import android.content.pm.PackageManager;

import app.context.ContextProvider;
import app.packages.PackageInstalledPackages;

/**
 * Builds a new PackageInstalledPackages for each call, using the current context from the
 * provider.
 */
public final class InstalledPackagesProvider {
    private final ContextProvider contextProvider;

    public InstalledPackagesProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public InstalledPackages create() {
        // The context is fetched at call time, not in the constructor.
        Context context = contextProvider.get();
        PackageManager packageManager = context.getPackageManager();
        return new PackageInstalledPackages(context, packageManager);
    }
}
