package app.factory;

import app.theme.ThemeManager;
import app.theme.ThemeManagerFactory;

import ej.a_2;
import fj.s_2;

final class ThemeManagerSupplier extends s_2<ThemeManager> implements a_2<ThemeManager>
{
    public static final ThemeManagerSupplier INSTANCE = new ThemeManagerSupplier();

    ThemeManagerSupplier()
    {
        super(0);
    }

    /**
     * A new ThemeManagerFactory is made per call; the supplier keeps no manager.
     */
    @Override
    public final ThemeManager d()
    {
        return new ThemeManagerFactory().create();
    }
}
