package app.factory;

import app.analytics2.AnalyticsEventManager;
import app.analytics2.AnalyticsEventManagerProvider;

import ej.a_2;
import fj.s_2;

final class AnalyticsEventManagerSupplier extends s_2<AnalyticsEventManager> implements a_2<AnalyticsEventManager>
{
    public static final AnalyticsEventManagerSupplier INSTANCE = new AnalyticsEventManagerSupplier();

    AnalyticsEventManagerSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new AnalyticsEventManagerProvider; whether the manager is shared depends
     * on getAnalyticsEventManager.
     */
    @Override
    public final AnalyticsEventManager d()
    {
        return new AnalyticsEventManagerProvider().getAnalyticsEventManager();
    }
}
