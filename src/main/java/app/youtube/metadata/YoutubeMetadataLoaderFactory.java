/*
 * Builds YoutubeMetadataLoaderImpl instances wired to dependencies from ServiceLocator.accessor.
 * The TaskRunner it supplies posts fetches to a Handler on a background HandlerThread. Both are
 * created lazily, and the thread is started the first time the handler is needed, which is at the
 * first post rather than at construction. All loaders from one factory share that single thread
 * and handler.
 */
package app.youtube.metadata;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.ServiceLocator;
import app.youtube.api.YoutubeApiMetadataManager;

public final class YoutubeMetadataLoaderFactory {
    /**
     * Uses Kotlin lazy in its default synchronized mode, so concurrent first access still yields
     * one started thread.
     */
    private final Lazy handlerThreadLazy;
    private final Lazy handlerLazy;

    public YoutubeMetadataLoaderFactory() {
        this.handlerThreadLazy = LazyKt.lazy(
                MetadataHandlerThreadHolder.INSTANCE
        );
        // The handler needs the thread's Looper, so resolving it forces the thread lazy first;
        // getLooper waits until the started thread has prepared its Looper.
        this.handlerLazy = LazyKt.lazy(
                new Function0<Handler>() {
                    @Override
                    public Handler invoke() {
                        return new Handler(
                                YoutubeMetadataLoaderFactory.getThreadOf(YoutubeMetadataLoaderFactory.this)
                                        .getLooper()
                        );
                    }
                }
        );
    }

    /**
     * These static accessors let the anonymous classes reach the private lazy getters.
     */
    public static Handler getHandlerOf(YoutubeMetadataLoaderFactory $this$handler) {
        return $this$handler.getHandler();
    }

    public static HandlerThread getThreadOf(YoutubeMetadataLoaderFactory $this$thread) {
        return $this$thread.getHandlerThread();
    }

    private YoutubeMetadataLoaderImpl.TaskRunner createTaskRunner() {
        return new YoutubeMetadataLoaderImpl.TaskRunner() {
            @Override
            public void post(Runnable runnable) {
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                getHandlerOf(YoutubeMetadataLoaderFactory.this).post(runnable);
            }
        };
    }

    private Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }

    private HandlerThread getHandlerThread() {
        return (HandlerThread) this.handlerThreadLazy.getValue();
    }

    public YoutubeMetadataLoader createMetadataLoader() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;

        return new YoutubeMetadataLoaderImpl(
                accessor.getScheduler(),
                accessor.getMusicRepository(),
                accessor.getMusicVideoMetadataCache(),
                new YoutubeApiMetadataManager(accessor.getVideoMapper().getYoutubeBlackApi()),
                accessor.getYoutubeUrlManager(),
                createTaskRunner()
        );
    }
}
