/*
 * Supplies NotificationActions by creating a MediaNotificationActionsFactory and returning its
 * create result on every invoke.
 */
package app.factory;

import app.notification.MediaNotificationActionsFactory;
import app.notification.NotificationActions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotificationActionsSupplier extends Lambda<NotificationActions> implements Function0<NotificationActions>
{
    public static final NotificationActionsSupplier INSTANCE = new NotificationActionsSupplier();

    NotificationActionsSupplier()
    {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final NotificationActions invoke()
    {
        return new MediaNotificationActionsFactory().create();
    }
}
