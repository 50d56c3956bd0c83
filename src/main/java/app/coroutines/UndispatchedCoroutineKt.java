package app.coroutines;

import continuation.Continuation;
import continuation.CoroutineContext;
import coroutine.FailureUtil;
import coroutine.ResultHolder;
import kotlin.jvm.functions.Function2;
import intrinsics.CoroutineIntrinsics;
import jobs.CompletedExceptionally;
import jobs.JobStates;
import kotlinx.coroutines.internal.d0_2;
import kotlinx.coroutines.internal.x_2;
import probes.DebugProbes;

public final class UndispatchedCoroutineKt {
    /**
     * Runs block on the calling thread without dispatch. If it suspends nothing more happens here;
     * otherwise its value or failure resumes the probed completion.
     */
    public static final <R, T> void startCoroutineUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Object result;
        Continuation probed = DebugProbes.probeCoroutineCreated(completion);
        try {
            CoroutineContext context = completion.getContext();
            Object oldValue = d0_2.c(context, null);
            try {
                Object value = ((Function2) block).invoke(receiver, probed);
                if (value != CoroutineIntrinsics.getSuspendedMarker()) {
                    result = value;
                } else {
                    // Suspended: completion will be resumed later by the block itself. The finally
                    // block still runs.
                    return;
                }
            } finally {
                // Restore the thread context saved before the call.
                d0_2.a(context, oldValue);
            }
        } catch (Throwable th) {
            result = FailureUtil.createFailure(th);
        }
        // Runs after the finally, so completion resumes with the saved thread context already
        // restored.
        probed.resumeWith(ResultHolder.wrap(result));
    }

    /**
     * Runs block directly inside coroutine. Returns its unboxed value, rethrows its failure, or
     * returns the suspended marker when it suspends or the coroutine is already completing.
     */
    public static final <T, R> Object runUndispatched(x_2<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Object result;
        try {
            result = ((Function2) block).invoke(receiver, coroutine);
        } catch (Throwable th) {
            // Wrapping a throw as CompletedExceptionally sends it down the same path as a returned
            // value.
            result = new CompletedExceptionally(th, false, 2, null);
        }
        if (result != CoroutineIntrinsics.getSuspendedMarker()) {
            Object state = coroutine.y0(result);
            if (state != JobStates.COMPLETING_ALREADY) {
                if (!(state instanceof CompletedExceptionally)) {
                    return JobStates.unboxState(state);
                }
                // The cause is thrown unchecked, keeping its own exception type.
                throw rethrow(((CompletedExceptionally) state).cause);
            }
        }
        return CoroutineIntrinsics.getSuspendedMarker();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
