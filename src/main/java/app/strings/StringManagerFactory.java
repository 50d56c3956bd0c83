/*
 * Factory that builds a StringManager by wrapping the ContextProvider's current context in a
 * StringResolver.
 */
package app.strings;

import app.ui.resource.StringResolver;
import context.ContextProvider;
import kotlin.jvm.internal.Intrinsics;
import strings.StringManager;

/**
 * Builds the StringManager over the application context.
 */
public final class StringManagerFactory {
    private final ContextProvider contextProvider;

    public StringManagerFactory(ContextProvider contextProvider) {
        // Fails fast on a null provider, so create never has to check it.
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    /**
     * Each call returns a new resolver over the context the provider gives at that moment.
     */
    public final StringManager create() {
        return new StringResolver(contextProvider.getContext());
    }
}
