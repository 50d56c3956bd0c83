/*
 * ServiceLauncher that starts and stops the audio player service through its companion helpers,
 * passing the Context given at construction to both calls.
 */
package player2;

import android.content.Context;

import com.zalnelia.android.apps.music.audio_player_service.AudioPlayerService;

public final class AudioPlayerServiceLauncher implements ServiceLauncher {

    private final Context context;

    public AudioPlayerServiceLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        AudioPlayerService.Companion.start(context);
    }

    @Override
    public void stop() {
        AudioPlayerService.Companion.stop(context);
    }
}
