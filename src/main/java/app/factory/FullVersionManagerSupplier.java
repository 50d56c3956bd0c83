/*
 * Supplies a FullVersionManager, typed from the fullversion package, via a newly built
 * FullVersionManagerFactory from app.fullversion on each invoke.
 */
package app.factory;

import fullversion.FullVersionManager;
import app.fullversion.FullVersionManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FullVersionManagerSupplier extends Lambda<FullVersionManager> implements Function0<FullVersionManager>
{
    public static final FullVersionManagerSupplier INSTANCE = new FullVersionManagerSupplier();

    FullVersionManagerSupplier()
    {
        // Arity 0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final FullVersionManager invoke()
    {
        return new FullVersionManagerFactory().create();
    }
}
