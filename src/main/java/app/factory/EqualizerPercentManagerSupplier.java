package app.factory;

import app.equalizer.EqualizerPercentManager;
import app.equalizer.EqualizerPercentManagerFactory;

import ej.a_2;
import fj.s_2;

final class EqualizerPercentManagerSupplier extends s_2<EqualizerPercentManager> implements a_2<EqualizerPercentManager>
{
    public static final EqualizerPercentManagerSupplier INSTANCE = new EqualizerPercentManagerSupplier();

    EqualizerPercentManagerSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new EqualizerPercentManagerFactory; whether managers are shared is up to
     * its create.
     */
    @Override
    public final EqualizerPercentManager d()
    {
        return new EqualizerPercentManagerFactory().create();
    }
}
