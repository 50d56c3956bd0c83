/*
 * Keeps the context provider and gives each create call a new intent-based opener over it, so all
 * openers share the same provider.
 */
package browser;

import context.ContextProvider;

import kotlin.jvm.internal.Intrinsics;

public final class UrlOpenManagerFactory {

    private final ContextProvider contextProvider;

    public UrlOpenManagerFactory(ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    public UrlOpenManager create() {
        return new IntentUrlOpenManager(contextProvider);
    }
}
