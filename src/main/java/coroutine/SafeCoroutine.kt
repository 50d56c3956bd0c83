/*
 * Runs a suspending block as a coroutine with no dispatcher, using one loop instead of deep
 * recursion for nested steps. suspendWith records the caller's continuation and a new value, then
 * suspends; runLoop then calls the block again with that value and continuation, and passes each
 * returned value or thrown error to that continuation. When the outermost step completes,
 * resumeWith on this object clears the continuation, and runLoop returns the final result. Nothing
 * runs until runLoop is called.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class SafeCoroutine<T, R>(
    private var block: suspend CoroutineBase<T, R>.(T) -> R,
    private var value: T
) : CoroutineBase<T, R>(null), Continuation<R> {
    /**
     * Starts as this object, so the first pass of the loop runs the block with this object as its
     * completion.
     */
    private var continuation: Continuation<Any?>? = this as Continuation<Any?>

    // UNDECIDED means no result has been delivered yet for the current step.
    private var result: Any? = UNDECIDED

    /**
     * Does not call the block itself; runLoop sees the suspension and calls it again with the
     * stored value.
     */
    override suspend fun suspendWith(value: T): R = suspendCoroutineUninterceptedOrReturn {
        this.continuation = it as Continuation<Any?>
        this.value = value
        COROUTINE_SUSPENDED
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Runs the block and every nested step in a loop, handing each result to the
     * waiting continuation, until the outermost step completes.
     */
    fun runLoop(): R {
        while (true) {
            var result = this.result
            val continuation = this.continuation
            if (continuation == null) {
                // Continuation is null only after resumeWith, and getOrThrow rethrows a stored
                // failure.
                return (result as Result<R>).getOrThrow()
            } else {
                if (result == UNDECIDED) {
                    try {
                        val result0 = (block as Function3<CoroutineBase<T, R>, T, Continuation<R>, Any?>).invoke(
                            this,
                            value,
                            continuation as Continuation<R>
                        )
                        // The block suspended, so the loop continues with whatever continuation
                        // and value suspendWith stored.
                        if (result0 === COROUTINE_SUSPENDED) continue
                        result = Result.success(result0)
                    } catch (exception: Throwable) {
                        // Errors go to the waiting continuation instead of escaping the loop.
                        continuation.resumeWith(Result.failure(exception))
                        continue
                    }
                } else {
                    this.result = UNDECIDED
                }
                continuation.resumeWith(result as Result<Any?>)
            }
        }
    }

    override fun resumeWith(result: Result<R>) {
        // Clearing the continuation is what makes runLoop return on its next pass.
        continuation = null
        this.result = result
    }
}
