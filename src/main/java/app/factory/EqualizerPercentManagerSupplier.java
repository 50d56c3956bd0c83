/*
 * Exposes creation of an EqualizerPercentManager as a zero-argument function: each invoke
 * constructs an EqualizerPercentManagerFactory and returns its create result.
 */
package app.factory;

import equalizerpercent.EqualizerPercentManager;
import equalizerpercent.EqualizerPercentManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EqualizerPercentManagerSupplier extends Lambda<EqualizerPercentManager> implements Function0<EqualizerPercentManager>
{
    public static final EqualizerPercentManagerSupplier INSTANCE = new EqualizerPercentManagerSupplier();

    EqualizerPercentManagerSupplier()
    {
        // Arity 0 keeps the Lambda base consistent with Function0.
        super(0);
    }

    @Override
    public final EqualizerPercentManager invoke()
    {
        return new EqualizerPercentManagerFactory().create();
    }
}
