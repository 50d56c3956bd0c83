package app.factory;

import ej.a_2;
import fj.s_2;

import app.urlopen.UrlOpenManager;
import app.urlopen.UrlOpenManagerFactory;

final class UrlOpenManagerSupplier extends s_2<UrlOpenManager> implements a_2<UrlOpenManager>
{
    public static final UrlOpenManagerSupplier INSTANCE = new UrlOpenManagerSupplier();

    UrlOpenManagerSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.resolver at call time, so the resolver must be assigned before first
     * use.
     */
    @Override
    public final UrlOpenManager d()
    {
        return new UrlOpenManagerFactory(ServiceLocator.resolver).create();
    }
}
