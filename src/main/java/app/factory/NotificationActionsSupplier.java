package app.factory;

import app.notification.MediaNotificationActionsFactory;
import app.notification.NotificationActions;

import ej.a_2;
import fj.s_2;

final class NotificationActionsSupplier extends s_2<NotificationActions> implements a_2<NotificationActions>
{
    public static final NotificationActionsSupplier INSTANCE = new NotificationActionsSupplier();

    NotificationActionsSupplier()
    {
        super(0);
    }

    /**
     * A new MediaNotificationActionsFactory is built per call; the supplier stores no actions
     * between calls.
     */
    @Override
    public final NotificationActions d()
    {
        return new MediaNotificationActionsFactory().create();
    }
}
