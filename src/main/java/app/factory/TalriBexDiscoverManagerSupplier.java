package app.factory;

import app.discover.TalriBexDiscoverManager;
import app.discover.TalriBexDiscoverManagerFactory;

import ej.a_2;
import fj.s_2;

final class TalriBexDiscoverManagerSupplier extends s_2<TalriBexDiscoverManager> implements a_2<TalriBexDiscoverManager>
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
    public final TalriBexDiscoverManager d()
    {
        return new TalriBexDiscoverManagerFactory().create();
    }
}
