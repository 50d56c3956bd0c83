package app.factory;

import ej.a_2;
import fj.s_2;

import splash.SplashFactory;
import splash.SplashPolicy;

final class SplashPolicySupplier extends s_2<SplashPolicy> implements a_2<SplashPolicy>
{
    public static final SplashPolicySupplier INSTANCE = new SplashPolicySupplier();

    SplashPolicySupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new SplashFactory; the supplier stores no policy.
     */
    @Override
    public final SplashPolicy d()
    {
        return new SplashFactory().create();
    }
}
