/*
 * Returns a ResetManager, typed from the reset package, via createManager on a new app.reset
 * ResetManagerFactory per invoke.
 */
package app.factory;

import reset.ResetManager;
import app.reset.ResetManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetManagerSupplier extends Lambda<ResetManager> implements Function0<ResetManager>
{
    public static final ResetManagerSupplier INSTANCE = new ResetManagerSupplier();

    ResetManagerSupplier()
    {
        // Arity 0 for Function0.
        super(0);
    }

    @Override
    public final ResetManager invoke()
    {
        return new ResetManagerFactory().createManager();
    }
}
