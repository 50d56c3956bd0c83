/*
 * What the player service offers its handlers: stop it, or show a notification under a given id.
 */
package player2;

import android.app.Notification;

public interface PlayerServiceScreen {
    void stop();

    void showNotification(int notificationId, Notification notification);
}
