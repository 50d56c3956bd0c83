/*
 * Supplies an ErrorCallback by creating a new ErrorCallbackFactory on every invoke and returning
 * the result of create.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import error.callback.ErrorCallback;
import error.callback.ErrorCallbackFactory;

final class ErrorCallbackSupplier extends Lambda<ErrorCallback> implements Function0<ErrorCallback>
{
    public static final ErrorCallbackSupplier INSTANCE = new ErrorCallbackSupplier();

    ErrorCallbackSupplier()
    {
        super(0);
    }

    @Override
    public final ErrorCallback invoke()
    {
        // Nothing is cached here; identity across calls depends on the factory.
        return new ErrorCallbackFactory().create();
    }
}
