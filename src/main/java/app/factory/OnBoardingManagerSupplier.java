package app.factory;

import ej.a_2;
import fj.s_2;

import mainactivity.OnBoardingManager;
import mainactivity.OnBoardingModule;

final class OnBoardingManagerSupplier extends s_2<OnBoardingManager> implements a_2<OnBoardingManager>
{
    public static final OnBoardingManagerSupplier INSTANCE = new OnBoardingManagerSupplier();

    OnBoardingManagerSupplier()
    {
        super(0);
    }

    /**
     * A new OnBoardingModule is made per call; whether controllers are shared depends on
     * createController.
     */
    @Override
    public final OnBoardingManager d()
    {
        return new OnBoardingModule().createController();
    }
}
