/*
 * Wraps the system AudioManager in the audio package's volume manager, typed as this package's
 * AudioVolumeManager.
 */
package app.audio2

import android.content.Context
import android.media.AudioManager
import context.ContextProvider
import audio.AudioVolumeManager as SystemAudioVolumeManager

class AudioControllerFactory
constructor(private val contextProvider: ContextProvider) {

    // Reads the provider's context again on every call.
    private fun getAudioManager() = contextProvider.context
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Each call builds a new manager.
    fun createAudioController(): AudioVolumeManager = SystemAudioVolumeManager(
            getAudioManager()
    )
}
