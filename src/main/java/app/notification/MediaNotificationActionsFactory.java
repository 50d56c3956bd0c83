package app.notification;

import app.factory.ServiceLocator;

/**
 * A factory to create a new instance of {@link NotificationActions}
 */
public final class MediaNotificationActionsFactory {

    /**
     * Each call returns a new instance bound to the service locator context.
     */
    public final NotificationActions create() {
        return new MediaNotificationActions(ServiceLocator.accessor.getContext());
    }
}
