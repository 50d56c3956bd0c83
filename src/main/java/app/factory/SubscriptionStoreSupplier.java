/*
 * Returns a SubscriptionStore from the create method of a new SubscriptionStoreFactory whenever
 * invoke runs, through one shared INSTANCE that holds no state.
 */
package app.factory;

import app.subscription.SubscriptionStore;
import app.subscription.SubscriptionStoreFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubscriptionStoreSupplier extends Lambda<SubscriptionStore> implements Function0<SubscriptionStore>
{
    public static final SubscriptionStoreSupplier INSTANCE = new SubscriptionStoreSupplier();

    SubscriptionStoreSupplier()
    {
        super(0);
    }

    @Override
    public final SubscriptionStore invoke()
    {
        // Any reuse of stores across calls depends on the factory.
        return new SubscriptionStoreFactory().create();
    }
}
