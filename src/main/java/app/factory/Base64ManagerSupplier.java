/*
 * Supplies a Base64Manager as a no-argument function, creating a new Base64ManagerFactory per call
 * and returning what its create method gives.
 */
package app.factory;

import base64.Base64Manager;
import base64.Base64ManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Base64ManagerSupplier extends Lambda<Base64Manager> implements Function0<Base64Manager>
{
    public static final Base64ManagerSupplier INSTANCE = new Base64ManagerSupplier();

    Base64ManagerSupplier()
    {
        // Arity 0 for Function0.
        super(0);
    }

    @Override
    public final Base64Manager invoke()
    {
        return new Base64ManagerFactory().create();
    }
}
