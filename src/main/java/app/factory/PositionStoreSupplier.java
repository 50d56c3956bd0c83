package app.factory;

import app.position.PositionStore;
import app.position.PositionStoreFactory;

import ej.a_2;
import fj.s_2;

final class PositionStoreSupplier extends s_2<PositionStore> implements a_2<PositionStore>
{
    public static final PositionStoreSupplier INSTANCE = new PositionStoreSupplier();

    PositionStoreSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new PositionStoreFactory; whether stores are shared depends on create.
     */
    @Override
    public final PositionStore d()
    {
        return new PositionStoreFactory().create();
    }
}
