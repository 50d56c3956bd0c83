/*
 * Builds a JalleRaManagerImpl from the ServiceLocator's scheduler, music repository and video
 * mapper, and gives it an add-on that posts work to a Handler on a dedicated background thread.
 * The thread and handler are created lazily on the first post and are shared by every manager this
 * module creates, so loads run one after another on that single thread.
 */
package app.jallera;

import android.os.Handler;
import android.os.HandlerThread;

import music.database.MusicRepository;

import app.factory.ServiceLocator;

import app.metadata.VideoMapper;

import thread.handler.Scheduler;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class JalleRaModule {
    private final Lazy handlerThreadLazy = LazyKt.lazy(() -> {
        HandlerThread thr = new HandlerThread("channel_music");
        // The thread must be started before its looper is requested for the Handler below.
        thr.start();
        return thr;
    });

    private HandlerThread getHandlerThread() {
        return (HandlerThread) handlerThreadLazy.getValue();
    }

    private final Lazy handlerLazy = LazyKt.lazy(() -> {
        Handler handler = new Handler(getHandlerThread().getLooper());
        return handler;
    });

    private Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    private JalleRaManagerImpl.ChannelAddOn createAddOn() {
        return new JalleRaManagerImpl.ChannelAddOn() {
            @Override
            public void post(Runnable runnable) {
                getHandler().post(runnable);
            }
        };
    }

    public JalleRaManager createJalleRaManager() {
        ServiceLocator.Accessor serviceLocator = ServiceLocator.accessor;
        Scheduler threadMainPost = serviceLocator.getScheduler();
        MusicRepository musicRepository = serviceLocator.getMusicRepository();
        VideoMapper youtubeBlackApiAdapter = serviceLocator.getVideoMapper();
        return new JalleRaManagerImpl(threadMainPost, musicRepository, youtubeBlackApiAdapter, createAddOn());
    }
}
