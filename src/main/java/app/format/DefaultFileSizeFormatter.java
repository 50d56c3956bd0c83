/*
 * Formats byte counts as human-readable strings with decimal SI units, base 1000. Both interface
 * methods route through the static format helper on the shared SizeFormatImpl instance, which
 * always takes the SI path, so the binary 1024 branch is never selected from here.
 */
package app.format;

import android.annotation.SuppressLint;

import java.io.File;
import java.util.Arrays;

public final class DefaultFileSizeFormatter implements FileSizeFormatter {

    @Override
    public String formatFileSize(final File file, final int precision) {
        // A missing file counts as 0 bytes, which formats as "0 B".
        final long sizeInBytes = file.exists() ? file.length() : 0L;
        return DefaultFileSizeFormatter.SizeFormatImpl.format(DefaultFileSizeFormatter.INSTANCE, sizeInBytes, precision);
    }

    @Override
    public String formatSize(final long sizeInBytes, final int precision) {
        return DefaultFileSizeFormatter.SizeFormatImpl.format(DefaultFileSizeFormatter.INSTANCE, sizeInBytes, precision);
    }

    public static final DefaultFileSizeFormatter.SizeFormatImpl INSTANCE = new DefaultFileSizeFormatter.SizeFormatImpl();

    public static final class SizeFormatImpl {

        private SizeFormatImpl() {
        }

        public static final String format(final SizeFormatImpl object, final long bytes, final int decimalCount) {
            return object.formatSi(bytes, decimalCount);
        }

        private final String formatSi(final long size, final int decimalCount) {
            return formatWithUnits(size, true, decimalCount);
        }

        @SuppressLint({"DefaultLocale"})
        private final String formatWithUnits(final long bytes, final boolean si, final int decimalCount) {
            final int unit = si ? 1000 : 1024;
            // Values below one unit print as whole bytes with no decimals, for example 999 gives
            // "999 B".
            if (bytes < unit) return bytes + " B";
            // exp is the largest power of 1000 that fits: 1,500,000 bytes gives a log ratio near
            // 2.18, so exp is 2, the prefix is "M", and precision 1 yields "1.5 MB".
            final int exp = (int) (Math.log(bytes) / Math.log(unit));
            // exp - 1 indexes the prefix letters; the largest long is about 9.2e18, so exp reaches
            // at most 6, the "E" entry.
            final String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
            // The decimal separator follows the default locale, because String.format is called
            // without one.
            final String format = "%." + decimalCount + "f %sB";
            final Object[] args = {
                    bytes / Math.pow(unit, exp),
                    pre
            };
            final String result = String.format(format, Arrays.copyOf(args, 2));
            return result;
        }

    }

}
