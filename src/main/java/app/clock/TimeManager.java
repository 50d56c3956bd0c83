package app.clock;

import androidx.annotation.NonNull;

/** Manage the time and the date. */
public interface TimeManager {

    /**
     * Returns the current time in milliseconds.
     */
    long getTimeMillis();

    /**
     * Formats using the given date pattern.
     */
    String localize(@NonNull final String entireDateFormat);
}
