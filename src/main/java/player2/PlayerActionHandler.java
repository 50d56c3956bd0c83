/*
 * Handles an action string sent to the player service. "stop" stops the service screen; any other
 * action rebuilds the media notification from the current media session token and shows it. All
 * three collaborators are required and are checked non-null at construction.
 */
package player2;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

import kotlin.jvm.internal.Intrinsics;

import media.notification.MediaNotificationFactory;

public final class PlayerActionHandler implements ActionListener {

    private final PlayerServiceScreen screen;
    private final MediaNotificationFactory notificationManager;
    private final PlayerServiceMediaSession mediaSession;

    public PlayerActionHandler(PlayerServiceScreen screen,
                               MediaNotificationFactory notificationManager,
                               PlayerServiceMediaSession mediaSession) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(notificationManager, "audioPlayerNotificationManager");
        Intrinsics.checkNotNullParameter(mediaSession, "audioPlayerServiceMediaSession");

        this.screen = screen;
        this.notificationManager = notificationManager;
        this.mediaSession = mediaSession;
    }

    @Override
    public void onAction(String action) {
        Intrinsics.checkNotNullParameter(action, "action");

        // The action is compared by value, and a stop returns before the session token is read, so
        // the media session is not touched.
        if (Intrinsics.areEqual(action, "stop")) {
            screen.stop();
            return;
        }

        final MediaSessionCompat.Token sessionToken = mediaSession.getSessionToken();
        final Notification notification = notificationManager.createNotification(
                sessionToken
        );
        // Every notification is posted with the same id, 26.
        screen.showNotification(26, notification);
    }
}
