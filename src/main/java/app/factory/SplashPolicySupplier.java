/*
 * Returns a SplashPolicy from the create method of a new SplashFactory each time invoke runs.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import splash.SplashFactory;
import splash.SplashPolicy;

final class SplashPolicySupplier extends Lambda<SplashPolicy> implements Function0<SplashPolicy>
{
    public static final SplashPolicySupplier INSTANCE = new SplashPolicySupplier();

    SplashPolicySupplier()
    {
        // Zero arity for Function0.
        super(0);
    }

    @Override
    public final SplashPolicy invoke()
    {
        return new SplashFactory().create();
    }
}
