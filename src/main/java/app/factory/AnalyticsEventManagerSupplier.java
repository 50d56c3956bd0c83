/*
 * Supplies an AnalyticsEventManager on demand as a no-argument function, getting it from a new
 * AnalyticsEventManagerProvider each time invoke runs.
 */
package app.factory;

import app.analytics2.AnalyticsEventManager;
import app.analytics2.AnalyticsEventManagerProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnalyticsEventManagerSupplier extends Lambda<AnalyticsEventManager> implements Function0<AnalyticsEventManager>
{
    public static final AnalyticsEventManagerSupplier INSTANCE = new AnalyticsEventManagerSupplier();

    AnalyticsEventManagerSupplier()
    {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final AnalyticsEventManager invoke()
    {
        return new AnalyticsEventManagerProvider().getAnalyticsEventManager();
    }
}
