/*
 * Checked exception carrying a non-null message and an optional cause.
 */
package app.youtube;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubeBlackApiException extends Exception {

    public YoutubeBlackApiException(String aMessage, Exception aCause) {
        super(aMessage, aCause);
        Intrinsics.checkNotNullParameter(aMessage, "message");
    }

    /**
     * When bit 2 of mask is set, the cause is dropped; for example, mask 2 passes null as the
     * cause.
     */
    public YoutubeBlackApiException(String message, Exception cause, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }

}
