/*
 * Connects the animator's ThreadMainPoster contract to a Scheduler. Each adapter builds its own
 * Scheduler from a new HandlerFactory when it is constructed, and postDelayed passes delay and
 * runnable to it and returns the Scheduler's result.
 */
package app.animation;

import androidx.annotation.NonNull;

import com.zalnelia.android.sdk.animation.internal.PercentAnimatorImpl;

import thread.handler.HandlerFactory;
import thread.handler.Scheduler;

/**
 * Posts the animator's delayed runnables through a {@link Scheduler}.
 */
public final class DelayedRunnerAdapter implements PercentAnimatorImpl.ThreadMainPoster {

    private final Scheduler scheduler;

    DelayedRunnerAdapter(
    ) {
        this.scheduler = new HandlerFactory().create();
    }

    @Override
    public boolean postDelayed(long delay, @NonNull Runnable runnable) {
        return scheduler.postDelayed(delay, runnable);
    }
}
