package app.factory;

import app.navigation.NavigationManager;
import app.navigation.NavigationManagerFactory;

import ej.a_2;
import fj.s_2;

final class NavigationManagerSupplier extends s_2<NavigationManager> implements a_2<NavigationManager>
{
    public static final NavigationManagerSupplier INSTANCE = new NavigationManagerSupplier();

    NavigationManagerSupplier()
    {
        super(0);
    }

    /**
     * A new NavigationManagerFactory is built per call; whether managers are shared depends on
     * create.
     */
    @Override
    public final NavigationManager d()
    {
        return new NavigationManagerFactory().create();
    }
}
