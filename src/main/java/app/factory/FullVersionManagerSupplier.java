package app.factory;

import app.fullversion.FullVersionManager;
import app.fullversion.FullVersionManagerFactory;

import ej.a_2;
import fj.s_2;

final class FullVersionManagerSupplier extends s_2<FullVersionManager> implements a_2<FullVersionManager>
{
    public static final FullVersionManagerSupplier INSTANCE = new FullVersionManagerSupplier();

    FullVersionManagerSupplier()
    {
        super(0);
    }

    /**
     * A new FullVersionManagerFactory is made per call; whether managers are shared depends on
     * create.
     */
    @Override
    public final FullVersionManager d()
    {
        return new FullVersionManagerFactory().create();
    }
}
