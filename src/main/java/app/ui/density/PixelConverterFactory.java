/*
 * Builds a pixel converter on demand, bound to whatever context the provider supplies at the
 * moment of the call.
 */
package app.ui.density;

import context.ContextProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PixelConverterFactory {

    private final ContextProvider contextProvider;

    public PixelConverterFactory(ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    /**
     * Each call returns a new converter; nothing is cached between calls.
     */
    public PixelConverter createConverter() {
        return new DensityPixelConverter(contextProvider.getContext());
    }
}
