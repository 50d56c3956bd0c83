package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.urlopen.UrlOpenManager;
import app.urlopen.UrlOpenManagerFactory;

final class UrlOpenManagerSupplier extends Lambda<UrlOpenManager> implements Function0<UrlOpenManager>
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
    public final UrlOpenManager invoke()
    {
        return new UrlOpenManagerFactory(ServiceLocator.resolver).create();
    }
}
