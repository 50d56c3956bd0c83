/*
 * Starts or resumes coroutines through their interceptor with cancellable dispatch. Any failure
 * during that start goes to the completion continuation. Both public entry points share
 * resumeWithException, which hands the error to completion as a failed Result and then rethrows it
 * unchecked, so the caller still sees the exception.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineUtilsKt {
    /**
     * Resumes an existing continuation with Unit. The completion receives the failure if
     * interception or dispatch throws.
     */
    public static final void resumeCancellable(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    // Reports the failure to the completion, then rethrows it unchecked.
    private static void resumeWithException(Continuation<?> completion, Throwable th) {
        try {
            Object failure = ResultKt.createFailure(th);
            completion.resumeWith(failure);
            // The catch below receives this throw, or any throw from resumeWith, and passes it to
            // rethrow so it leaves the method unchanged.
            throw th;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Bit 4 of the mask leaves the cancellation handler unset.
    public static void startCoroutine$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int i, Object obj) {
        if ((i & 4) != 0) {
            onCancellation = null;
        }
        startCoroutine(block, receiver, completion, onCancellation);
    }

    /**
     * Creates the coroutine from block and receiver without interception, then intercepts it so
     * that resuming goes through the context's dispatcher.
     */
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    /**
     * Casting to a generic throwable type lets checked exceptions leave without a throws clause.
     * The RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
