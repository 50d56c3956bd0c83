package app.factory;

import ej.a_2;
import fj.s_2;

import permission.PermissionManager;
import permission.PermissionManagerFactory;

final class PermissionManagerSupplier extends s_2<PermissionManager> implements a_2<PermissionManager>
{
    public static final PermissionManagerSupplier INSTANCE = new PermissionManagerSupplier();

    PermissionManagerSupplier()
    {
        super(0);
    }

    /**
     * A new PermissionManagerFactory is built per call; the supplier keeps no manager.
     */
    @Override
    public final PermissionManager d()
    {
        return new PermissionManagerFactory().create();
    }
}
