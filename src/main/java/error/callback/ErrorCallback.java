/*
 * Callback contract with separate entry points for an Exception and for any Throwable.
 */
package error.callback;

public interface ErrorCallback {

    void onError(Exception exception);

    void onFailure(Throwable throwable);
}
