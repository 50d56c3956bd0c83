/*
 * Holds only a context. create assembles a MediaPlaybackController from the audio manager, the
 * locator's download and URL managers, a fresh MediaPlayer and a component name for
 * MediaButtonReceiver.
 */
package app.player;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zalnelia.android.apps.music.media_control.MediaButtonReceiver;

import app.audio.slot.AudioPlayer;
import app.factory.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the slot that plays downloaded tracks on a platform MediaPlayer, with media buttons sent
 * to MediaButtonReceiver while a track is set.
 */
public final class AppPlayerSlot {
    private final Context context;

    public AppPlayerSlot(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Each call creates a new MediaPlayer and controller.
     */
    public final AudioPlayer create() {
        // A missing audio service fails here with NullPointerException, not with a later cast
        // failure or a null player.
        Object audioService = context.getSystemService(Context.AUDIO_SERVICE);
        if (audioService == null) {
            throw new NullPointerException("null cannot be cast to non-null type android.media.AudioManager");
        }
        // Managers are read from the locator on each call, so every controller gets the ones
        // current at that moment.
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new MediaPlaybackController(
                (AudioManager) audioService,
                accessor.getDownloadManager(),
                new MediaPlayer(),
                new ComponentName(context, MediaButtonReceiver.class),
                accessor.getYoutubeUrlManager()
        );
    }
}
