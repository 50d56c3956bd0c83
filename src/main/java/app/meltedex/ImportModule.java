/*
 * Builds PlaylistImportRepository instances from ServiceLocator dependencies plus a worker Handler
 * owned by this module. The HandlerThread and its Handler are both lazy, so nothing is started
 * until the first createImportRepository call. The Handler's factory reads the thread, so creating
 * the Handler also creates and starts the thread first. Repositories made by one module share that
 * single background thread.
 */
package app.meltedex;

import android.os.Handler;
import android.os.HandlerThread;

import app.factory.ServiceLocator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ImportModule {

    @NotNull
    private final Lazy handlerThread = LazyKt.lazy(HandlerThreadFactory.INSTANCE);
    @NotNull
    private final Lazy handler = LazyKt.lazy(new HandlerFactory());

    @NotNull
    public final PlaylistImporter createImportRepository() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Scheduler, music repository and video mapper come from the shared accessor, but the
        // worker handler is specific to this module.
        return new PlaylistImportRepository(accessor.getScheduler(), accessor.getMusicRepository(), this.getHandler(), accessor.getVideoMapper());
    }

    private Handler getHandler() {
        return (Handler) this.handler.getValue();
    }


    /**
     * Inner class rather than static, because it needs the enclosing module's lazily created
     * thread.
     */
    final class HandlerFactory extends Lambda<Handler> implements Function0<Handler> {

        HandlerFactory() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            return new Handler(ImportModule.this.getHandlerThread().getLooper());
        }
    }

    static final class HandlerThreadFactory extends Lambda<HandlerThread> implements Function0<HandlerThread> {
        /**
         * Holds no state, so one shared instance serves as the lazy initializer.
         */
        public static final HandlerThreadFactory INSTANCE = new HandlerThreadFactory();

        HandlerThreadFactory() {
            super(0);
        }

        @Override
        public final HandlerThread invoke() {
            HandlerThread handlerThread = new HandlerThread("youtube-playlist-import");
            // The thread is started before it is returned, because HandlerThread.getLooper returns
            // null for a thread that was never started.
            handlerThread.start();
            return handlerThread;
        }
    }

    private HandlerThread getHandlerThread() {
        return (HandlerThread) this.handlerThread.getValue();
    }
}
