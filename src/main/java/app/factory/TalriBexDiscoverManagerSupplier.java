package app.factory;

import talribex.TalriBexDiscoverManager;
import talribex.TalriBexDiscoverManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TalriBexDiscoverManagerSupplier extends Lambda<TalriBexDiscoverManager> implements Function0<TalriBexDiscoverManager>
{
    public static final TalriBexDiscoverManagerSupplier INSTANCE = new TalriBexDiscoverManagerSupplier();

    TalriBexDiscoverManagerSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new TalriBexDiscoverManagerFactory; the supplier caches nothing, so
     * any reuse comes from that factory's create method.
     */
    @Override
    public final TalriBexDiscoverManager invoke()
    {
        return new TalriBexDiscoverManagerFactory().create();
    }
}
