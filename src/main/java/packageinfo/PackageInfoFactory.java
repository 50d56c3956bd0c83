package packageinfo;

import android.content.pm.PackageManager;

import fj.q_2;

import context.ContextProvider;
import app.packages.PackageManagerWrapper;

public final class PackageInfoFactory {
    private final ContextProvider contextProvider;

    public PackageInfoFactory(ContextProvider contextProvider) {
        q_2.e(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    /**
     * Reads the package manager from the current context on each call, so every call returns a new
     * wrapper.
     */
    public final PackageInfoReader create() {
        PackageManager packageManager = this.contextProvider.getContext().getPackageManager();
        q_2.d(packageManager, "contextProvider.getContext().packageManager");
        return new PackageManagerWrapper(packageManager);
    }
}
