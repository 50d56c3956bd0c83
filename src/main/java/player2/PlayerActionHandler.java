package player2;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

import fj.q_2;

import media.notification.MediaNotificationFactory;

/**
 * A "stop" action stops the screen; any other action re-posts the media notification.
 */
public final class PlayerActionHandler implements ActionListener {

    private final PlayerServiceScreen screen;
    private final MediaNotificationFactory notificationManager;
    private final PlayerServiceMediaSession mediaSession;

    public PlayerActionHandler(PlayerServiceScreen screen,
                               MediaNotificationFactory notificationManager,
                               PlayerServiceMediaSession mediaSession) {
        q_2.e(screen, "screen");
        q_2.e(notificationManager, "audioPlayerNotificationManager");
        q_2.e(mediaSession, "audioPlayerServiceMediaSession");

        this.screen = screen;
        this.notificationManager = notificationManager;
        this.mediaSession = mediaSession;
    }

    @Override
    public void onAction(String action) {
        q_2.e(action, "action");

        if (q_2.a(action, "stop")) {
            screen.stop();
            return;
        }

        // Every action other than stop builds a fresh notification tied to the current session
        // token.
        final MediaSessionCompat.Token sessionToken = mediaSession.getSessionToken();
        final Notification notification = notificationManager.createNotification(
                sessionToken
        );
        // Id 26 is used every time, so each call replaces the notification already shown.
        screen.showNotification(26, notification);
    }
}
