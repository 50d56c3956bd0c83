/*
 * Supplies a MediaNotificationFactory, which is obtained from the create method of a fresh
 * MediaNotificationProvider rather than constructed here directly.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import media.notification.MediaNotificationFactory;
import media.notification.MediaNotificationProvider;

final class MediaNotificationFactorySupplier extends Lambda<MediaNotificationFactory> implements Function0<MediaNotificationFactory>
{
    public static final MediaNotificationFactorySupplier INSTANCE = new MediaNotificationFactorySupplier();

    MediaNotificationFactorySupplier()
    {
        // Arity 0 records the empty parameter list of invoke for the Lambda base.
        super(0);
    }

    @Override
    public final MediaNotificationFactory invoke()
    {
        return new MediaNotificationProvider().create();
    }
}
