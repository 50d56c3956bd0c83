/*
 * Yields a BadgeCounter on demand by calling createCounter on a newly made BadgeCounterFactory
 * every time invoke runs.
 */
package app.factory;

import app.counter.BadgeCounter;
import app.counter.BadgeCounterFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BadgeCounterSupplier extends Lambda<BadgeCounter> implements Function0<BadgeCounter>
{
    public static final BadgeCounterSupplier INSTANCE = new BadgeCounterSupplier();

    BadgeCounterSupplier()
    {
        super(0);
    }

    @Override
    public final BadgeCounter invoke()
    {
        // No counter is kept here; any reuse depends on the factory.
        return new BadgeCounterFactory().createCounter();
    }
}
