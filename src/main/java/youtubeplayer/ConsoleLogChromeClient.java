/*
 * Forwards each JavaScript console message from the player page to the Android debug log under the
 * "YoutubePlayer" tag, with its source line number in front.
 */
package youtubeplayer;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import kotlin.jvm.internal.Intrinsics;

public final class ConsoleLogChromeClient extends WebChromeClient {

    ConsoleLogChromeClient() {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Intrinsics.checkNotNullParameter(consoleMessage, "consoleMessage");

        Log.d(
                "YoutubePlayer",
                "jm/debug L" + consoleMessage.lineNumber() + " " + consoleMessage.message()
        );
        // Returning true marks the message as handled, so WebView does not log it a second time.
        return true;
    }
}
