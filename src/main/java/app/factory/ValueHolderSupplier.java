/*
 * Creates a new ValueHolder on every invoke, constructed directly with a null argument.
 */
package app.factory;

import app.holder.ValueHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ValueHolderSupplier extends Lambda<ValueHolder> implements Function0<ValueHolder>
{
    public static final ValueHolderSupplier INSTANCE = new ValueHolderSupplier();

    ValueHolderSupplier()
    {
        super(0);
    }

    @Override
    public final ValueHolder invoke()
    {
        // Each call returns a distinct holder; nothing is shared.
        return new ValueHolder(null);
    }
}
