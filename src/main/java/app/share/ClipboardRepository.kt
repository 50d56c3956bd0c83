/*
 * Gets the system ClipboardManager from the provider's context each time createClipboard is
 * called, and wraps it in a ClipboardTextSender.
 */
package app.share

import android.content.ClipboardManager
import android.content.Context
import clipboard.ClipboardTextSender
import context.ContextProvider

internal class ClipboardRepository(private val contextProvider: ContextProvider) {

    fun createClipboard(): TextSender {
        val manage = contextProvider.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return ClipboardTextSender(manage)
    }

}
