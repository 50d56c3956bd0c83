/*
 * Hands out a new DefaultFileSizeFormatter on each createFormatter call.
 */
package app.format;

public final class SizeFormatterFactory {

    public final FileSizeFormatter createFormatter() {
        return new DefaultFileSizeFormatter();
    }

}
