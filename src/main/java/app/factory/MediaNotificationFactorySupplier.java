package app.factory;

import ej.a_2;
import fj.s_2;

import media.notification.MediaNotificationFactory;
import media.notification.MediaNotificationProvider;

final class MediaNotificationFactorySupplier extends s_2<MediaNotificationFactory> implements a_2<MediaNotificationFactory>
{
    public static final MediaNotificationFactorySupplier INSTANCE = new MediaNotificationFactorySupplier();

    MediaNotificationFactorySupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new MediaNotificationProvider; whether the returned factory is shared
     * depends on its create.
     */
    @Override
    public final MediaNotificationFactory d()
    {
        return new MediaNotificationProvider().create();
    }
}
