/*
 * Produces an OnBoardingManager from createController on an OnBoardingModule, with a new module
 * instance made on each invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import mainactivity.OnBoardingManager;
import mainactivity.OnBoardingModule;

final class OnBoardingManagerSupplier extends Lambda<OnBoardingManager> implements Function0<OnBoardingManager>
{
    public static final OnBoardingManagerSupplier INSTANCE = new OnBoardingManagerSupplier();

    OnBoardingManagerSupplier()
    {
        super(0);
    }

    @Override
    public final OnBoardingManager invoke()
    {
        // The supplier caches nothing, so every call reaches the module again.
        return new OnBoardingModule().createController();
    }
}
