/*
 * A one-method formatter contract, implemented by DefaultTimeFormatter.
 */
package app.format;

/**
 * Formats a playback time in milliseconds as a clock label such as "03:07".
 */
public interface TimeFormatter {

    String formatTime(final long timeMs);
}
