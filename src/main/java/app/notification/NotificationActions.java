/*
 * The six PendingIntents a notification needs (open, pause, play, next, previous, stop);
 * MediaNotificationActions implements them.
 */
package app.notification;

import android.app.PendingIntent;

public interface NotificationActions {
	PendingIntent getOpenPendingIntent();
	PendingIntent getPausePendingIntent();
	PendingIntent getPlayPendingIntent();
	PendingIntent getNextPendingIntent();
	PendingIntent getPreviousPendingIntent();
	PendingIntent getStopPendingIntent();
}
