/*
 * Factory whose create returns a new ErrorCallbackImpl on every call, typed as ErrorCallback.
 */
package error.callback;

import app.crashreport.ErrorCallbackImpl;

public final class ErrorCallbackFactory {

    public ErrorCallbackFactory() {
        super();
    }

    public ErrorCallback create() {
        return new ErrorCallbackImpl();
    }
}
