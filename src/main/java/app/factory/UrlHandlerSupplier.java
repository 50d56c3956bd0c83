/*
 * Supplies a UrlHandler by building UrlHandlerFactory and calling createUrlHandler on each
 * zero-argument invoke.
 */
package app.factory;

import app.youtube3.UrlHandler;
import app.youtube3.UrlHandlerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UrlHandlerSupplier extends Lambda<UrlHandler> implements Function0<UrlHandler>
{
    public static final UrlHandlerSupplier INSTANCE = new UrlHandlerSupplier();

    UrlHandlerSupplier()
    {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final UrlHandler invoke()
    {
        return new UrlHandlerFactory().createUrlHandler();
    }
}
