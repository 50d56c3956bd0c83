package app.factory;

import app.strings.StringManager;
import app.strings.StringManagerFactory;

import ej.a_2;
import fj.s_2;

final class StringManagerSupplier extends s_2<StringManager> implements a_2<StringManager>
{
    public static final StringManagerSupplier INSTANCE = new StringManagerSupplier();

    StringManagerSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.resolver at call time; it must be assigned before this runs.
     */
    @Override
    public final StringManager d()
    {
        return new StringManagerFactory(ServiceLocator.resolver).create();
    }
}
