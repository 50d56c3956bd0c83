/*
 * Wraps the platform PackageManager of the context supplied by contextProvider into a
 * PackageInfoSource.
 */
package packageinfo;

import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import context.ContextProvider;
import app.packages.PackageManagerWrapper;

public final class PackageInfoFactory {
    private final ContextProvider contextProvider;

    public PackageInfoFactory(ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    public final PackageInfoSource create() {
        // The context is looked up on each create call, so each result wraps the package manager
        // of the context current at that moment. A null manager fails the check below.
        PackageManager packageManager = this.contextProvider.getContext().getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "contextProvider.getContext().packageManager");
        return new PackageManagerWrapper(packageManager);
    }
}
