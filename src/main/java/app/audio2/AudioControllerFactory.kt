package app.audio2

import android.content.Context
import android.media.AudioManager
import context.ContextProvider
import volume.AudioVolumeManager

class AudioControllerFactory
constructor(private val contextProvider: ContextProvider) {

    // The audio manager is looked up again from the provider on every call instead of being
    // cached.
    private fun getAudioManager() = contextProvider.get()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun createAudioController(): AudioController = AudioVolumeManager(
            getAudioManager()
    )
}
