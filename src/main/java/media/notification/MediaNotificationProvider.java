/*
 * Assembles a MediaNotificationCreator from the ServiceLocator's music repository, player,
 * notification actions and image cache, plus the system NotificationManager.
 */
package media.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.factory.ServiceLocator;

/**
 * Builds the media notification factory from the locator's services.
 */
public final class MediaNotificationProvider {

    /**
     * Each call returns a new factory over the shared player, repository, actions and image cache.
     */
    public MediaNotificationFactory create() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        final Context context = accessor.getContext();
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The player is fetched from its provider once, here. The last argument creates a new
        // NotificationCompat.Builder over the locator's context for whatever channel id the
        // creator passes, a fresh builder on every call.
        return new MediaNotificationCreator(
                accessor.getMusicRepository(),
                notificationManager,
                accessor.getPlayerProvider().getPlayer(),
                accessor.getNotificationActions(),
                accessor.getImageCache(),
                channelId -> new NotificationCompat.Builder(context, channelId)
        );
    }
}
