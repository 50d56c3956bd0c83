/*
 * Supplies a PermissionManager by building a PermissionManagerFactory and returning its create
 * result whenever invoke runs; INSTANCE is the one shared supplier.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import permission.PermissionManager;
import permission.PermissionManagerFactory;

final class PermissionManagerSupplier extends Lambda<PermissionManager> implements Function0<PermissionManager>
{
    public static final PermissionManagerSupplier INSTANCE = new PermissionManagerSupplier();

    PermissionManagerSupplier()
    {
        // Zero arity for Function0.
        super(0);
    }

    @Override
    public final PermissionManager invoke()
    {
        return new PermissionManagerFactory().create();
    }
}
