/*
 * Produces a CapabilityChecker backed by ResourceFlags, built from the context that the injected
 * ContextProvider supplies.
 */
package app.capability;

import kotlin.jvm.internal.Intrinsics;

import pe.ResourceFlags;

import context.ContextProvider;

public final class CapabilityCheckerFactory {

    private final ContextProvider contextProvider;

    public CapabilityCheckerFactory(ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    public final CapabilityChecker createChecker() {
        // The provider is asked for a context on every call, and each call builds a new checker
        // instance.
        return new ResourceFlags(contextProvider.getContext());
    }
}
