package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import browser.UrlOpenManager;
import browser.UrlOpenManagerFactory;

final class UrlOpenManagerSupplier extends Lambda<UrlOpenManager> implements Function0<UrlOpenManager>
{
    public static final UrlOpenManagerSupplier INSTANCE = new UrlOpenManagerSupplier();

    UrlOpenManagerSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.accessor at call time, so the accessor must be assigned before first
     * use.
     */
    @Override
    public final UrlOpenManager invoke()
    {
        return new UrlOpenManagerFactory(ServiceLocator.accessor).create();
    }
}
