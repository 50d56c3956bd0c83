package app.factory;

import app.subscription.SubscriptionStore;
import app.subscription.SubscriptionStoreFactory;

import ej.a_2;
import fj.s_2;

final class SubscriptionStoreSupplier extends s_2<SubscriptionStore> implements a_2<SubscriptionStore>
{
    public static final SubscriptionStoreSupplier INSTANCE = new SubscriptionStoreSupplier();

    SubscriptionStoreSupplier()
    {
        super(0);
    }

    /**
     * A new SubscriptionStoreFactory is made per call; the supplier holds no store between calls.
     */
    @Override
    public final SubscriptionStore d()
    {
        return new SubscriptionStoreFactory().create();
    }
}
