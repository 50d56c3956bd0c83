package app.factory;

import app.reset.ResetManager;
import app.reset.ResetManagerFactory;

import ej.a_2;
import fj.s_2;

final class ResetManagerSupplier extends s_2<ResetManager> implements a_2<ResetManager>
{
    public static final ResetManagerSupplier INSTANCE = new ResetManagerSupplier();

    ResetManagerSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new ResetManagerFactory; the supplier stores no manager.
     */
    @Override
    public final ResetManager d()
    {
        return new ResetManagerFactory().createManager();
    }
}
