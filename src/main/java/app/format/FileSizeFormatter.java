/*
 * Declares formatting of either a file's size or a raw byte count, where precision sets the number
 * of decimals. The nested defaults class fills in a precision of 1 when bit 0x2 of the mask is
 * set, then delegates to the given formatter.
 */
package app.format;

import java.io.File;

public interface FileSizeFormatter {

    public String formatFileSize(final File file, final int precision);

    public String formatSize(final long sizeInBytes, final int precision);

    final class SizeFormatterDefaults {

        public static String formatSize(final FileSizeFormatter fileSizeFormatter, final long sizeInBytes, int precision, final int mask, final Object o) {
            // A non-null last argument is rejected with UnsupportedOperationException, so callers
            // must pass null.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHumanReadableSize");
            }
            // Bit 0x2 marks precision as omitted, so it is replaced with 1 before delegating.
            if ((mask & 0x2) != 0x0) {
                precision = 1;
            }
            return fileSizeFormatter.formatSize(sizeInBytes, precision);
        }

        public static String formatFileSize(final FileSizeFormatter fileSizeFormatter, final File file, int precision, final int mask, final Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHumanReadableSize");
            }
            if ((mask & 0x2) != 0x0) {
                precision = 1;
            }
            return fileSizeFormatter.formatFileSize(file, precision);
        }

    }

}
