/*
 * Supplies a StyleProvider through createStyleProvider on a StyleProviderFactory built anew in
 * each invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.style.StyleProvider;
import app.style.StyleProviderFactory;

final class StyleProviderSupplier extends Lambda<StyleProvider> implements Function0<StyleProvider>
{
    public static final StyleProviderSupplier INSTANCE = new StyleProviderSupplier();

    StyleProviderSupplier()
    {
        super(0);
    }

    @Override
    public final StyleProvider invoke()
    {
        // The supplier keeps nothing between calls.
        return new StyleProviderFactory().createStyleProvider();
    }
}
