/*
 * Yields a MainListProvider via createMainActivityList on a MainListProviderFactory instance built
 * anew in each invoke.
 */
package app.factory;

import app.mainactivity.list.MainListProvider;
import app.mainactivity.list.MainListProviderFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainListProviderSupplier extends Lambda<MainListProvider> implements Function0<MainListProvider>
{
    public static final MainListProviderSupplier INSTANCE = new MainListProviderSupplier();

    MainListProviderSupplier()
    {
        super(0);
    }

    @Override
    public final MainListProvider invoke()
    {
        // The supplier keeps no reference to what it returns, so every call goes back to the
        // factory.
        return new MainListProviderFactory().createMainActivityList();
    }
}
