/*
 * Supplies a PositionStore through the create method of a new PositionStoreFactory on each invoke.
 */
package app.factory;

import app.position.PositionStore;
import app.position.PositionStoreFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PositionStoreSupplier extends Lambda<PositionStore> implements Function0<PositionStore>
{
    public static final PositionStoreSupplier INSTANCE = new PositionStoreSupplier();

    PositionStoreSupplier()
    {
        // Zero arity: invoke takes no arguments.
        super(0);
    }

    @Override
    public final PositionStore invoke()
    {
        return new PositionStoreFactory().create();
    }
}
