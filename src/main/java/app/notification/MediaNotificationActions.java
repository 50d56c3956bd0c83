/*
 * Supplies the PendingIntents that a media notification attaches to its controls. Open, play,
 * pause, previous and next each take an intent from AudioPlayerReceiver's factory methods and wrap
 * it as a service PendingIntent. Stop goes through MediaButtonReceiver instead. The underlying
 * Intents are also exposed as public getters.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.media.session.MediaButtonReceiver;

import com.zalnelia.android.apps.music.audio_player_receiver.AudioPlayerReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class MediaNotificationActions implements NotificationActions {

    private final Context context;

    public MediaNotificationActions(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * All actions share request code 0, so the PendingIntents stay distinct only where their
     * intents differ under Intent.filterEquals, which ignores extras; FLAG_UPDATE_CURRENT then
     * overwrites the extras of a matching one. FLAG_IMMUTABLE exists from API 23 and stating
     * mutability is required from API 31, hence the version check.
     */
    private PendingIntent getServicePendingIntent(final Intent intent) {
        final PendingIntent service = PendingIntent.getService(context, 0, intent, android.os.Build.VERSION.SDK_INT >= 23 ?  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(service, "getService(\n        cont\u2026E_CURRENT\n        }\n    )");
        return service;
    }

    @Override
    public PendingIntent getStopPendingIntent() {
        // Built by MediaButtonReceiver from action code 1L, not through the service path used by
        // the other actions.
        final PendingIntent pendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, 1L);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "buildMediaButtonPendingI\u2026pat.ACTION_STOP\n        )");
        return pendingIntent;
    }

    @Override
    public PendingIntent getPausePendingIntent() {
        return getServicePendingIntent(getPauseIntent());
    }


    @Override
    public PendingIntent getPlayPendingIntent() {
        return getServicePendingIntent(getPlayIntent());
    }

    @Override
    public PendingIntent getPreviousPendingIntent() {
        return getServicePendingIntent(getPreviousIntent());
    }

    @Override
    public PendingIntent getNextPendingIntent() {
        return getServicePendingIntent(getNextIntent());
    }

    @Override
    public PendingIntent getOpenPendingIntent() {
        return getServicePendingIntent(getOpenIntent());
    }

    public Intent getOpenIntent() {
        return AudioPlayerReceiver.Companion.createOpenIntent(context);
    }

    public Intent getNextIntent() {
        return AudioPlayerReceiver.Companion.createNextIntent(context);
    }

    public Intent getPlayIntent() {
        return AudioPlayerReceiver.Companion.createPlayIntent(context);
    }

    public Intent getPreviousIntent() {
        return AudioPlayerReceiver.Companion.createPreviousIntent(context);
    }

    public Intent getPauseIntent() {
        return AudioPlayerReceiver.Companion.createPauseIntent(context);
    }
}
