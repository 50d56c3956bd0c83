/*
 * Builds a PlaylistSearchRepositoryImpl from the service locator's music repository and video
 * mapper, plus a Dispatcher. The dispatcher's post runs work on a lazily started worker
 * HandlerThread, and its postBackground hands work to the locator's scheduler. The thread and its
 * Handler are created on first use of post, the Handler from that thread's Looper. Both lazies
 * belong to the factory instance, so every repository created by one factory shares a single
 * worker thread.
 */
package app.search2;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.ServiceLocator;

public final class PlaylistSearchFactory {
    /**
     * The thread lazy uses SearchThreadProvider, which starts the thread as it creates it, so the
     * Looper is available once the value is read.
     */
    private final Lazy handlerThread = LazyKt.lazy(SearchThreadProvider.INSTANCE);
    private final Lazy handler = LazyKt.lazy(new SearchHandlerProvider());

    /**
     * Each repository gets its own Dispatcher object, but all of them post to the same lazily
     * built Handler.
     */
    private PlaylistSearchRepositoryImpl.Dispatcher createDispatcher() {
        return new PlaylistSearchRepositoryImpl.Dispatcher() {
            @Override
            public void post(Runnable runnable) {
                workerHandler().post(runnable);
            }

            @Override
            public void postBackground(Runnable runnable) {
                // Runs on the main thread through the service locator's scheduler.
                ServiceLocator.accessor.getScheduler().post(runnable);
            }
        };
    }

    private Handler workerHandler() {
        return (Handler) handler.getValue();
    }

    private HandlerThread workerThread() {
        return (HandlerThread) handlerThread.getValue();
    }

    public PlaylistSearchRepository createRepository() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new PlaylistSearchRepositoryImpl(
                accessor.getMusicRepository(),
                accessor.getVideoMapper(),
                createDispatcher()
        );
    }

    private final class SearchHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
        SearchHandlerProvider() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            // Reading workerThread() here forces the thread lazy first, so the thread already
            // exists and is started when its Looper is taken.
            return new Handler(workerThread().getLooper());
        }
    }
}
