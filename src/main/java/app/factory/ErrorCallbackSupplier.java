package app.factory;

import ej.a_2;
import fj.s_2;

import error.callback.ErrorCallback;
import error.callback.ErrorCallbackFactory;

final class ErrorCallbackSupplier extends s_2<ErrorCallback> implements a_2<ErrorCallback>
{
    public static final ErrorCallbackSupplier INSTANCE = new ErrorCallbackSupplier();

    ErrorCallbackSupplier()
    {
        super(0);
    }

    /**
     * A new ErrorCallbackFactory is built per call; sharing depends on its create.
     */
    @Override
    public final ErrorCallback d()
    {
        return new ErrorCallbackFactory().create();
    }
}
