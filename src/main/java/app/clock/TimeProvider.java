package app.clock;

import org.jetbrains.annotations.NotNull;

/** Provides a {@link TimeManager} to retrieve basic current time. */
public interface TimeProvider {

    /**
     * Source of the clock used for current time.
     */
    @NotNull
    TimeManager getClock();
}
