package app.factory;

import ej.a_2;
import fj.s_2;

import app.style.StyleProvider;
import app.style.StyleProviderFactory;

final class StyleProviderSupplier extends s_2<StyleProvider> implements a_2<StyleProvider>
{
    public static final StyleProviderSupplier INSTANCE = new StyleProviderSupplier();

    StyleProviderSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new StyleProviderFactory; the supplier itself keeps no provider between
     * calls.
     */
    @Override
    public final StyleProvider d()
    {
        return new StyleProviderFactory().create();
    }
}
