/*
 * Sends text through the system clipboard: each send replaces the current primary clip with a
 * plain-text clip whose label is the given title.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.share.TextSender;

/**
 * Sends text by putting it on the clipboard as plain text, labelled with the title.
 */
public final class ClipboardTextSender implements TextSender {

    private final ClipboardManager clipboardManager;

    public ClipboardTextSender(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void send(String text, String title) {
        this.clipboardManager.setPrimaryClip(ClipData.newPlainText(title, text));
    }
}
