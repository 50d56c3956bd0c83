package app.factory;

import ej.a_2;
import fj.s_2;

import app.audio3.AppDependencies;

final class AppDependenciesSupplier extends s_2<AppDependencies> implements a_2<AppDependencies>
{
    public static final AppDependenciesSupplier INSTANCE = new AppDependenciesSupplier();

    AppDependenciesSupplier()
    {
        super(0);
    }

    /**
     * Every call returns a separate AppDependencies built with no arguments.
     */
    @Override
    public final AppDependencies d()
    {
        return new AppDependencies();
    }
}
