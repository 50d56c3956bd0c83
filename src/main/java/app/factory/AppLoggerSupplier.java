/*
 * Hands out an AppLogger as a zero-argument function by building a new AppLoggerFactory and
 * calling create on every invoke.
 */
package app.factory;

import app.log.AppLogger;
import app.log.AppLoggerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppLoggerSupplier extends Lambda<AppLogger> implements Function0<AppLogger>
{
    public static final AppLoggerSupplier INSTANCE = new AppLoggerSupplier();

    AppLoggerSupplier()
    {
        // Arity 0 records that invoke takes no parameters.
        super(0);
    }

    @Override
    public final AppLogger invoke()
    {
        return new AppLoggerFactory().create();
    }
}
