/*
 * Keeps the ContextProvider given at construction and builds a new PackageVersionManager from its
 * context on each create call. The context is read only when create runs, never when the factory
 * is built.
 */
package app.version;

import context.ContextProvider;
import version.PackageVersionManager;
import version.VersionManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the version manager over the application context.
 */
public final class VersionManagerFactory {

    private final ContextProvider contextProvider;

    public VersionManagerFactory(@NotNull ContextProvider contextProvider) {
        // A null provider fails here at once instead of failing later inside create.
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    @NotNull
    public final VersionManager create() {
        return new PackageVersionManager(this.contextProvider.getContext());
    }
}
