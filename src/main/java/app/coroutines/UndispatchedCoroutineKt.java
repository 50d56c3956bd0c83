/*
 * Runs a suspending block directly on the calling thread instead of dispatching it.
 * startCoroutineUndispatched invokes the block with the thread context of completion installed.
 * Unless the block suspends, it then resumes with the block's value or its failure.
 * runUndispatched invokes the block with the scope coroutine as its continuation and completes
 * that coroutine once. It then returns the unboxed state, rethrows a failure, or returns the
 * suspended marker when the block suspends or children are still running.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class UndispatchedCoroutineKt {
    public static final <R, T> void startCoroutineUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Object result;
        // The block receives the probed continuation, and the result is delivered to it rather
        // than to completion directly.
        Continuation probed = DebugProbesKt.probeCoroutineCreated(completion);
        try {
            CoroutineContext context = completion.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            try {
                Object value = ((Function2) block).invoke(receiver, probed);
                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = value;
                } else {
                    // On suspension the block resumes the continuation itself later, so nothing is
                    // delivered here.
                    return;
                }
            } finally {
                // Restore the thread context saved before the call.
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable th) {
            // Any throw, including one from updating the thread context, becomes a failed Result
            // that is delivered below.
            result = ResultKt.createFailure(th);
        }
        probed.resumeWith(result);
    }

    public static final <T, R> Object runUndispatched(ScopeCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Object result;
        try {
            // The coroutine is passed as the continuation, so if the block suspends, the coroutine
            // receives its result later.
            result = ((Function2) block).invoke(receiver, coroutine);
        } catch (Throwable th) {
            // A thrown exception becomes a CompletedExceptionally state, and the false flag marks
            // it as not yet handled.
            result = new CompletedExceptionally(th, false);
        }
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
            // COMPLETING_WAITING_CHILDREN means children are still active. The caller then gets
            // the suspended marker, and the coroutine finishes later.
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (!(state instanceof CompletedExceptionally)) {
                    return JobSupportKt.unboxState(state);
                }
                throw rethrow(((CompletedExceptionally) state).cause);
            }
        }
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
