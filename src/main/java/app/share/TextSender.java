package app.share;

/**
 * Sends text with a title that has a default value.
 */
public interface TextSender {
    final class TextSenderDefaults {
        // Bit 2 of the mask means the title was not given and takes its default.
        public static void sendWithDefaults(TextSender textSender, String text, String title, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which this helper rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
            }
            if ((mask & 2) != 0) {
                title = "Plain text";
            }
            textSender.send(text, title);
        }
    }

    void send(String text, String title);
}
