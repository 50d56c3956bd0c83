/*
 * Runs background playback. onCreate takes the shared Player from the service container, wraps it
 * in a PlayerServiceMediaSession and gives both to a PlayerActionHandler, which receives every
 * action string. Queue playback events, player prepare events and start commands without an action
 * all become the "update" action, so the handler gets a chance to post the notification again each
 * time. The handler calls back showNotification, which moves the service to the foreground, and
 * stop, which ends it. onDestroy unregisters both listeners and clears the handler, so late events
 * are dropped.
 */
package com.zalnelia.android.apps.music.audio_player_service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import app.audio.api.Playlist;
import app.audio3.Player;
import app.factory.ServiceLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import player2.ActionListener;
import player2.PlayerActionHandler;
import player2.PlayerServiceMediaSession;
import player2.PlayerServiceScreen;

/**
 * Keeps playback alive in the background: while the queue plays, the media notification is shown
 * in the foreground and re-posted on every player or queue event, with the media session bound to
 * it. The "stop" action, or Companion.stop, takes the notification down and ends the service.
 */
public final class AudioPlayerService extends Service implements PlayerServiceScreen {

    /**
     * Static entry point used to start or stop the service from any Context.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The intent extra key and the two action values that onAction passes to the handler.
     */
    private static final String EXTRA_ACTION = "action";
    private static final String ACTION_STOP = "stop";
    private static final String ACTION_UPDATE = "update";

    /**
     * Both are set in onCreate. actionListener is null before onCreate and after onDestroy.
     */
    private Player player;
    private ActionListener actionListener;

    /**
     * Kept as fields so the very instances registered in onCreate can be passed to the remove
     * calls in onDestroy.
     */
    private final Playlist.PlaybackEventListener playbackEventListener = new Playlist.PlaybackEventListener() {
        @Override
        public void onPlaybackEvent() {
            onAction(ACTION_UPDATE);
        }
    };

    private final Player.PrepareListener prepareListener = new Player.PrepareListener() {
        @Override
        public void onPrepared() {
            onAction(ACTION_UPDATE);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        player = accessor.getPlayerProvider().getPlayer();
        final PlayerServiceMediaSession mediaSession = new PlayerServiceMediaSession(
                this,
                player,
                accessor.getMusicRepository(),
                accessor.getImageCache()
        );
        actionListener = new PlayerActionHandler(this, accessor.getMediaNotificationFactory(), mediaSession);
        // The listeners are registered last, after actionListener exists, so the first event
        // already reaches the handler.
        player.getQueue().addPlaybackListener(playbackEventListener);
        player.addPrepareListener(prepareListener);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent, or one without the extra, is treated as an update.
        String action = intent == null ? null : intent.getStringExtra(EXTRA_ACTION);
        if (action == null) {
            action = ACTION_UPDATE;
        }
        // Started as a foreground service, the notification must be posted right away, so every
        // start command shows (or replaces) it before anything else.
        onAction(action);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service,
        // and Companion.start has to run again.
        return START_NOT_STICKY;
    }

    /**
     * The null check drops any event that arrives after onDestroy has cleared the handler.
     */
    private void onAction(final String action) {
        if (actionListener != null) {
            actionListener.onAction(action);
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.getQueue().removePlaybackListener(playbackEventListener);
            player.removePrepareListener(prepareListener);
        }
        actionListener = null;
        // stopForeground(true) also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public void stop() {
        // Called by the handler for the stop action. It removes the notification, and stopSelf
        // then leads to onDestroy.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void showNotification(final int notificationId, final Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        // startForeground posts the notification under the given id and keeps the service in the
        // foreground. A later call with the same id replaces the notification that is shown.
        startForeground(notificationId, notification);
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Since it is started as a foreground service, it must call startForeground soon. The
         * update extra makes onStartCommand post the notification at once.
         */
        public final void start(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final Intent intent = new Intent(context, AudioPlayerService.class);
            intent.putExtra(EXTRA_ACTION, ACTION_UPDATE);
            ContextCompat.startForegroundService(context, intent);
        }

        public final void stop(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // stopService ends the service without the stop action. onDestroy still removes the
            // notification and the listeners.
            context.stopService(new Intent(context, AudioPlayerService.class));
        }
    }
}
