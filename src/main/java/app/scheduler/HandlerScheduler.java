/*
 * Runs scheduled work on the looper thread of the Handler it is given. Delays of zero or less are
 * posted at once, post delegates to postDelayed with zero, remove cancels every pending post of
 * that runnable, and isActive tells whether the caller is already on the handler's thread.
 */
package app.scheduler;

import android.os.Handler;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import thread.handler.Scheduler;

/** Simple implementation of the {@link Scheduler} interface. It runs everything on the main thread. */
public final class HandlerScheduler implements Scheduler {

    @NotNull
    private final Handler handler;

    public HandlerScheduler(@NotNull final Handler mainThreadHandler) {
        this.handler = mainThreadHandler;
    }

    @Override
    public boolean postDelayed(final long delayMillis, @NotNull final Runnable runnable) {
        // Example: a delay of 0 or -5 goes to handler.post, while 200 waits 200 ms.
        if(delayMillis <= 0){
            return handler.post(runnable);
        }
        return handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public boolean post(@NotNull final Runnable runnable) {
        return postDelayed(0, runnable);
    }

    @Override
    public void remove(@NonNull final Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public boolean isActive() {
        final Thread currentThread = Thread.currentThread();
        final Thread thread = handler.getLooper().getThread();
        return Objects.equals(currentThread, thread);
    }
}
