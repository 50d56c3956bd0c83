package app.factory;

import app.history.HistoryManager;
import app.history.HistoryManagerFactory;

import ej.a_2;
import fj.s_2;

final class HistoryManagerSupplier extends s_2<HistoryManager> implements a_2<HistoryManager>
{
    public static final HistoryManagerSupplier INSTANCE = new HistoryManagerSupplier();

    HistoryManagerSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new HistoryManagerFactory; the supplier caches no manager.
     */
    @Override
    public final HistoryManager d()
    {
        return new HistoryManagerFactory().create();
    }
}
