/*
 * Builds a ContextColorManager over the Context that the provider returns, and fetches that
 * Context on every create call rather than at construction.
 */
package app.context2;

import colors.ContextColorManager;
import context.ContextProvider;

public final class ContextBridgeFactory {
    private final ContextProvider contextProvider;

    public ContextBridgeFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public final ColorManager create() {
        return new ContextColorManager(this.contextProvider.getContext());
    }
}
