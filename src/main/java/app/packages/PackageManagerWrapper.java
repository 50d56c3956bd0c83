/*
 * Adapts an Android PackageManager to the PackageInfoSource interface, keeping the non-null
 * manager passed to the constructor in a final field.
 */
package app.packages;

import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import packageinfo.PackageInfoSource;

public final class PackageManagerWrapper implements PackageInfoSource {

    private final PackageManager packageManager;

    public PackageManagerWrapper(PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.packageManager = packageManager;
    }
}
