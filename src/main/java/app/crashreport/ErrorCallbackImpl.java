/*
 * Reports errors to Firebase Crashlytics as non-fatal exceptions: onError and onFailure both pass
 * their throwable to recordException. The Crashlytics instance is fetched on the first report, not
 * at construction, and then reused.
 */
package app.crashreport;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import error.callback.ErrorCallback;

public final class ErrorCallbackImpl implements ErrorCallback {

    private final Lazy<FirebaseCrashlytics> crashlyticsLazy;

    public ErrorCallbackImpl() {
        // Kotlin's default lazy is synchronized, so concurrent first reports still initialize the
        // instance only once.
        crashlyticsLazy = LazyKt.lazy(
            CrashlyticsInstanceProvider.INSTANCE
        );
    }

    private FirebaseCrashlytics getCrashlytics() {
        return crashlyticsLazy.getValue();
    }

    @Override
    public void onError(@NonNull Exception exception) {
        getCrashlytics().recordException(exception);
    }

    @Override
    public void onFailure(@NonNull Throwable throwable) {
        getCrashlytics().recordException(throwable);
    }
}
