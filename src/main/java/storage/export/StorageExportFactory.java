/*
 * Builds a StorageExportManager from services in ServiceLocator, plus a new sharer and a
 * FileZipManager, and supplies its dispatcher. Background work goes to a Handler on one
 * HandlerThread per factory, which is created and started lazily on the first background post.
 * Main-thread work goes to the locator's scheduler. Managers created by the same factory share
 * that thread, so their background tasks run one at a time in posting order.
 */
package storage.export;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import app.factory.ServiceLocator;
import app.share2.SharerFactory;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StorageExportFactory {
    @NonNull
    private final Lazy<HandlerThread> thread = LazyKt.lazy(ExportThreadInitializer.INSTANCE);

    /**
     * Reading this Lazy forces the thread Lazy first, because the Handler needs the started
     * thread's looper.
     */
    @NonNull
    private final Lazy<Handler> handler =
        LazyKt.lazy(
            () -> new Handler(
                getLazyHandlerThread().getLooper()
            )
        );

    public StorageExportFactory() {
    }

    @NonNull
    private final StorageExportManager.ExportDispatcher createDispatcher() {
        return new StorageExportManager.ExportDispatcher() {
            @Override
            public void postToBackground(@NonNull final Runnable runnable) {
                getLazyHandler().post(runnable);
            }

            @Override
            public void postToMainThread(@NonNull final Runnable runnable) {
                ServiceLocator.accessor.getScheduler().post(runnable);
            }

            @NonNull
            @Override
            public File getExportDirectory() {
                // Resolved on each call as a folder named export inside the context's files
                // directory.
                return new File(
                    ServiceLocator.accessor.getContext().getFilesDir(),
                    "export"
                );
            }
        };
    }

    private Handler getLazyHandler() {
        return handler.getValue();
    }

    private HandlerThread getLazyHandlerThread() {
        return thread.getValue();
    }

    @NonNull
    public final StorageExport createStorageExport() {
        return new StorageExportManager(
            ServiceLocator.accessor.getDownloadManager(),
            ServiceLocator.accessor.getFavoriteManager(),
            ServiceLocator.accessor.getFileSizeFormatter(),
            ServiceLocator.accessor.getFileExporter(),
            ServiceLocator.accessor.getMusicRepository(),
            ServiceLocator.accessor.getPlaylistManager(),
            new SharerFactory().createSharer(),
            ServiceLocator.accessor.getVersionManager(),
            new FileZipManager(),
            createDispatcher()
        );
    }
}
