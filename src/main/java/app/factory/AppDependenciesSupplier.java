/*
 * Supplies a newly constructed AppDependencies each time invoke is called, through one shared
 * INSTANCE that holds no state.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.audio3.AppDependencies;

final class AppDependenciesSupplier extends Lambda<AppDependencies> implements Function0<AppDependencies>
{
    public static final AppDependenciesSupplier INSTANCE = new AppDependenciesSupplier();

    AppDependenciesSupplier()
    {
        super(0);
    }

    @Override
    public final AppDependencies invoke()
    {
        // Every call yields a distinct object; nothing is cached here.
        return new AppDependencies();
    }
}
