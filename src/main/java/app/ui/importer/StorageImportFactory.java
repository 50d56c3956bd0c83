/*
 * Builds StorageImporter instances from services held by the ServiceLocator and owns the single
 * background thread they run on. The HandlerThread, and a Handler on its looper, are created
 * lazily on the first background post. Both are then reused by every importer this factory
 * creates, so all of their background jobs run one after another on that one thread.
 */
package app.ui.importer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.factory.ServiceLocator;
import app.music.download.MusicDownloaderFactory;
import app.storage2.StoragePickerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

public final class StorageImportFactory {

    private final Lazy handlerThreadLazy;
    private final Lazy handlerLazy;

    public StorageImportFactory() {
        this.handlerThreadLazy = LazyKt.lazy(ImportThreadProvider.INSTANCE);
        // The handler gets its thread through the other lazy, so creating the handler also creates
        // and starts the thread.
        this.handlerLazy = LazyKt.lazy(new Function0<Handler>() {
            @Override
            public final Handler invoke() {
                return new Handler(StorageImportFactory.getHandlerThread(StorageImportFactory.this).getLooper());
            }

        });
    }

    /**
     * These static accessors let ContextImportEnvironment reach the private lazy values from
     * outside this class.
     */
    public static Handler getHandler(StorageImportFactory factory) {
        return factory.handler();
    }

    public static HandlerThread getHandlerThread(StorageImportFactory factory) {
        return factory.handlerThread();
    }

    private StorageImporter.ImportEnvironment createEnvironment() {
        Context context = ServiceLocator.accessor.getContext();
        return new ContextImportEnvironment(context, this);
    }

    private Handler handler() {
        return (Handler) handlerLazy.getValue();
    }

    private HandlerThread handlerThread() {
        return (HandlerThread) handlerThreadLazy.getValue();
    }

    /**
     * Each call creates a new importer with its own listener list and progress state; only the
     * background thread is shared between importers.
     */
    public final ImportController createImporter() {
        ServiceLocator.Accessor locator = ServiceLocator.accessor;
        return new StorageImporter(
                locator.getDownloadManager(),
                locator.getFavoriteManager(),
                locator.getScheduler(),
                locator.getMusicRepository(),
                locator.getPlaylistManager(),
                locator.getStoragePicker(),
                new MusicDownloaderFactory().create(),
                createEnvironment()
        );
    }
}
