/*
 * Formats a positive millisecond time as minutes and seconds, and any part below one second is
 * dropped.
 */
package app.format;

/**
 * TimeFormatter writing minutes and seconds, each on at least two digits ("00:00" for zero or a
 * negative time); past an hour the minutes keep counting, e.g. "75:02".
 */
public final class DefaultTimeFormatter implements TimeFormatter {

    @Override
    public String formatTime(final long timeMs) {
        if (timeMs <= 0L) {
            return "00:00";
        }
        final long minutes = timeMs / 60000L;
        // Example: 4,502,000 ms gives 75 minutes, and 4502 % 60 = 2 seconds, so "75:02".
        final long seconds = timeMs / 1000L % 60L;
        return (minutes < 10L ? "0" + minutes : String.valueOf(minutes))
                + ":"
                + (seconds < 10L ? "0" + seconds : String.valueOf(seconds));
    }
}
