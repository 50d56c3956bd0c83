package app.factory;

import app.encoding.Base64Manager;
import app.encoding.Base64ManagerFactory;

import ej.a_2;
import fj.s_2;

final class Base64ManagerSupplier extends s_2<Base64Manager> implements a_2<Base64Manager>
{
    public static final Base64ManagerSupplier INSTANCE = new Base64ManagerSupplier();

    Base64ManagerSupplier()
    {
        super(0);
    }

    /**
     * A new Base64ManagerFactory is made per call; the supplier caches no manager.
     */
    @Override
    public final Base64Manager d()
    {
        return new Base64ManagerFactory().create();
    }
}
