package app.factory;

import app.log.AppLogger;
import app.log.AppLoggerFactory;

import ej.a_2;
import fj.s_2;

final class AppLoggerSupplier extends s_2<AppLogger> implements a_2<AppLogger>
{
    public static final AppLoggerSupplier INSTANCE = new AppLoggerSupplier();

    AppLoggerSupplier()
    {
        super(0);
    }

    /**
     * A new AppLoggerFactory is made per call; the supplier caches no logger.
     */
    @Override
    public final AppLogger d()
    {
        return new AppLoggerFactory().create();
    }
}
