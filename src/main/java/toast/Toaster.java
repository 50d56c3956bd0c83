/*
 * Toast display contract, with a helper that fills in the long-duration default.
 */
package toast;

public interface Toaster {
    void toast(String message, boolean longDuration);

    public final class ToasterDefaults {
        public static void toast(Toaster toaster, String message, boolean longDuration, int mask, Object marker) {
            if (marker == null) {
                // Bit 2 of mask marks longDuration as omitted and forces false. So mask 2 gives a
                // short toast whatever was passed, while mask 0 passes longDuration through.
                toaster.toast(message, (mask & 2) != 0 ? false : longDuration);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toast");
            }
        }
    }
}
