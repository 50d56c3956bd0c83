package app.factory;

import app.counter.BadgeCounter;
import app.counter.BadgeCounterFactory;

import ej.a_2;
import fj.s_2;

final class BadgeCounterSupplier extends s_2<BadgeCounter> implements a_2<BadgeCounter>
{
    public static final BadgeCounterSupplier INSTANCE = new BadgeCounterSupplier();

    BadgeCounterSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new BadgeCounterFactory, so whether counters are shared depends on what
     * createCounter returns.
     */
    @Override
    public final BadgeCounter d()
    {
        return new BadgeCounterFactory().createCounter();
    }
}
