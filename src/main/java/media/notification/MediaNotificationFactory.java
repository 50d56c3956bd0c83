package media.notification;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

/**
 * Builds the player notification for a media session. Each call returns a fresh notification.
 */
public interface MediaNotificationFactory {

    /**
     * Builds the player notification attached to the given media session.
     *
     * @param mediaSessionToken The token of the media session shown by the notification.
     */
    @NonNull
    Notification createNotification(@NonNull MediaSessionCompat.Token mediaSessionToken);
}
