/*
 * Builds the app's DownloadManager: a DefaultDownloadManager writing into a youtube folder under
 * the app's files directory, wrapped in a LimitedDownloadManager that checks the download limit.
 * Collaborators come from ServiceLocator.accessor. Download jobs go to a Handler on a
 * HandlerThread, both created lazily on first use. They are shared by every manager this factory
 * builds.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import app.factory.ServiceLocator;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import youtube.YoutubeDownloader;
import youtube.YoutubeExtractor;

public final class DownloadManagerFactory {
    /**
     * The thread is created and started only when the handler first needs its Looper.
     */
    private final Lazy handlerThread = LazyKt.lazy(DownloadThreadProvider.INSTANCE);
    private final Lazy handler;

    public DownloadManagerFactory() {
        // Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still
        // produce a single Handler.
        this.handler = LazyKt.lazy(new Function0<Handler>() {
            @Override
            public final Handler invoke() {
                return new Handler(DownloadManagerFactory.this.getHandlerThread().getLooper());
            }
        });
    }

    private final Handler getHandler() {
        return (Handler) this.handler.getValue();
    }

    private final HandlerThread getHandlerThread() {
        return (HandlerThread) this.handlerThread.getValue();
    }

    public final DownloadManager createDownloadManager() {
        Context context = ServiceLocator.accessor.getContext();
        File dir = new File(context.getFilesDir(), "youtube");
        // Makes sure the folder exists before the manager writes into it or lists it.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        DownloadManager downloadManager = new DefaultDownloadManager(
                accessor.getErrorCallback(),
                dir,
                accessor.getHttpClient(),
                accessor.getScheduler(),
                accessor.getToaster(),
                createYoutubeExtractor(),
                createTaskRunner());

        // Callers get the limited wrapper, so every download request passes its limit check before
        // reaching DefaultDownloadManager.
        return new LimitedDownloadManager(
                accessor.getAnalyticsEventManager(), // AnalyticsEventManager
                downloadManager,
                accessor.getBadgeCounter(), // BadgeCounter
                accessor.getFullVersionManager(), // FullVersionManager
                accessor.getNavigationActions()); // NavigationActions
    }

    private final YoutubeExtractor createYoutubeExtractor() {
        // Runnables from the extractor go to the app Scheduler, not to the download thread.
        YoutubeDownloader.RunnableExecutor runnableExecutor = new YoutubeDownloader.RunnableExecutor() {
            @Override
            public void execute(Runnable runnable) {
                ServiceLocator.accessor.getScheduler().post(runnable);
            }
        };
        YoutubeDownloader downloader = new YoutubeDownloader(runnableExecutor, null, 2, null);
        return downloader.createExtractor();
    }

    // Runs download tasks one after another on the "download" handler thread.
    private final DefaultDownloadManager.TaskRunner createTaskRunner() {
        return new DefaultDownloadManager.TaskRunner() {
            @Override
            public void execute(Runnable runnable) {
                DownloadManagerFactory.this.getHandler().post(runnable);
            }
        };
    }
}
