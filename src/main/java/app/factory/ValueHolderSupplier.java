package app.factory;

import app.holder.ValueHolder;

import ej.a_2;
import fj.s_2;

final class ValueHolderSupplier extends s_2<ValueHolder> implements a_2<ValueHolder>
{
    public static final ValueHolderSupplier INSTANCE = new ValueHolderSupplier();

    ValueHolderSupplier()
    {
        super(0);
    }

    /**
     * Each call returns a separate ValueHolder, always constructed with null.
     */
    @Override
    public final ValueHolder d()
    {
        return new ValueHolder(null);
    }
}
