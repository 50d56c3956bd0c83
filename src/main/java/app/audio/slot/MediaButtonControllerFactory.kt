/*
 * Builds an audio-focus player manager from the system AudioManager, the provider's context, the
 * optional component name and the autoPause flag, and returns it as PlayerComponents.
 */
package app.audio.slot

import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import audio.player.AudioFocusPlayerManager
import context.ContextProvider

class MediaButtonControllerFactory(
    private val contextProvider: ContextProvider,
    private val componentName: ComponentName?) {

    /**
     * Read from the provider on the first createController call, then reused.
     */
    private val context: Context by lazy { contextProvider.context }

    fun createController(autoPause: Boolean): PlayerComponents {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Each call creates a new manager; a null componentName is passed through unchanged.
        return AudioFocusPlayerManager(
            audioManager,
            context,
            componentName,
            autoPause)
    }
}
