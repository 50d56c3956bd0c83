package app.factory;

import ej.a_2;
import fj.s_2;

import player.ui.BottomBarVisibility;
import player.ui.BottomBarVisibilityProvider;

final class BottomBarVisibilitySupplier extends s_2<BottomBarVisibility> implements a_2<BottomBarVisibility>
{
    public static final BottomBarVisibilitySupplier INSTANCE = new BottomBarVisibilitySupplier();

    BottomBarVisibilitySupplier()
    {
        super(0);
    }

    /**
     * A new BottomBarVisibilityProvider is built per call; whether instances are shared depends on
     * its create.
     */
    @Override
    public final BottomBarVisibility d()
    {
        return new BottomBarVisibilityProvider().create();
    }
}
