/*
 * Supplies a NavigationManager from the create method of a new NavigationManagerFactory each time
 * invoke runs, using one shared INSTANCE that holds no state.
 */
package app.factory;

import app.navigation.NavigationManager;
import app.navigation.NavigationManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NavigationManagerSupplier extends Lambda<NavigationManager> implements Function0<NavigationManager>
{
    public static final NavigationManagerSupplier INSTANCE = new NavigationManagerSupplier();

    NavigationManagerSupplier()
    {
        // Zero arity, matching Function0.
        super(0);
    }

    @Override
    public final NavigationManager invoke()
    {
        return new NavigationManagerFactory().create();
    }
}
