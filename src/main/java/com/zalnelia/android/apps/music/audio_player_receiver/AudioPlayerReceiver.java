/*
 * Service that turns notification button intents into player calls. The companion builds explicit
 * intents whose action names one command, and onStartCommand passes that action to handleAction.
 * handleAction opens the main screen or, when the player has a queue, resumes, pauses or moves the
 * queue. The service then asks to stop. Commands run on the main thread in arrival order.
 */
package com.zalnelia.android.apps.music.audio_player_receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalnelia.android.apps.music.main_activity.MainActivity;

import app.audio3.Player;
import app.factory.ServiceLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the notification buttons (open, play, pause, previous, next) as service intents and
 * applies each one to the current player; stop goes through the media button receiver instead.
 * Every command is handled at once, so the service stops itself after each one.
 */
public final class AudioPlayerReceiver extends Service {

    public static final Companion Companion = new Companion(null);

    /**
     * Actions carry the package prefix so they do not clash with other apps' actions; handleAction
     * compares them by string equality.
     */
    private static final String ACTION_OPEN = "com.zalnelia.android.apps.music.audio_player_receiver.OPEN";
    private static final String ACTION_PLAY = "com.zalnelia.android.apps.music.audio_player_receiver.PLAY";
    private static final String ACTION_PAUSE = "com.zalnelia.android.apps.music.audio_player_receiver.PAUSE";
    private static final String ACTION_PREVIOUS = "com.zalnelia.android.apps.music.audio_player_receiver.PREVIOUS";
    private static final String ACTION_NEXT = "com.zalnelia.android.apps.music.audio_player_receiver.NEXT";

    @Override
    public IBinder onBind(final Intent intent) {
        // Start-only service: binding is refused by returning null.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // An intent without an action is ignored but still counted when stopping.
        if (intent != null && intent.getAction() != null) {
            handleAction(intent.getAction());
        }
        // stopSelf with the start id stops only if no newer start has arrived, so a command
        // delivered meanwhile is not cut off. START_NOT_STICKY keeps the system from restarting
        // the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void handleAction(final String action) {
        // Open is handled before the queue check, so it works even with nothing loaded.
        if (ACTION_OPEN.equals(action)) {
            MainActivity.Companion.start(this);
            return;
        }
        // The player is fetched from the locator for each command rather than cached.
        final Player player = ServiceLocator.accessor.getPlayerProvider().getPlayer();
        // Track changes need a loaded queue; without one the buttons have nothing to act on.
        if (!player.hasQueue()) {
            return;
        }
        switch (action) {
            case ACTION_PLAY:
                player.resume();
                break;
            case ACTION_PAUSE:
                player.pause();
                break;
            case ACTION_PREVIOUS:
                player.getQueue().previous();
                break;
            case ACTION_NEXT:
                player.getQueue().next();
                break;
            // Unknown actions do nothing.
            default:
                break;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * An explicit component plus an action means the intent reaches only this service, and the
         * action selects the command.
         */
        private Intent createIntent(final Context context, final String action) {
            Intrinsics.checkNotNullParameter(context, "context");
            final Intent intent = new Intent(context, AudioPlayerReceiver.class);
            intent.setAction(action);
            return intent;
        }

        public final Intent createOpenIntent(final Context context) {
            return createIntent(context, ACTION_OPEN);
        }

        public final Intent createPlayIntent(final Context context) {
            return createIntent(context, ACTION_PLAY);
        }

        public final Intent createPauseIntent(final Context context) {
            return createIntent(context, ACTION_PAUSE);
        }

        public final Intent createPreviousIntent(final Context context) {
            return createIntent(context, ACTION_PREVIOUS);
        }

        public final Intent createNextIntent(final Context context) {
            return createIntent(context, ACTION_NEXT);
        }
    }
}
