package app.clock;

import org.jetbrains.annotations.NotNull;

import systemclock.TimeManagerImpl;

/**
 * Factory in charge of creating an instance of {@link TimeManager}.
 */
public final class ClockFactory {

    public ClockFactory() {
    }

    /**
     * Returns a new instance on each call.
     */
    @NotNull
    public TimeManager createClock() {
        return new TimeManagerImpl();
    }
}
