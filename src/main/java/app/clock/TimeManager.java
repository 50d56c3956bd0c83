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

    /**
     * Same as {@link #getTimeMillis()}, under the name some callers use.
     */
    default long getCurrentTimeMillis() {
        return getTimeMillis();
    }

    /**
     * Same as {@link #localize(String)}, under the name some callers use.
     */
    default String format(@NonNull final String entireDateFormat) {
        return localize(entireDateFormat);
    }
}
