package app.factory;

import app.youtube3.UrlHandler;
import app.youtube3.UrlHandlerFactory;

import ej.a_2;
import fj.s_2;

final class UrlHandlerSupplier extends s_2<UrlHandler> implements a_2<UrlHandler>
{
    public static final UrlHandlerSupplier INSTANCE = new UrlHandlerSupplier();

    UrlHandlerSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new UrlHandlerFactory; the supplier stores no handler.
     */
    @Override
    public final UrlHandler d()
    {
        return new UrlHandlerFactory().createUrlHandler();
    }
}
