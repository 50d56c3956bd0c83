/*
 * Supplies the download HandlerThread for DownloadManagerFactory, which passes INSTANCE to
 * LazyKt.lazy, so invoke runs at most once per factory.
 */
package app.download;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates and starts the "download" handler thread.
final class DownloadThreadProvider extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final DownloadThreadProvider INSTANCE = new DownloadThreadProvider();

    DownloadThreadProvider() {
        super(0);
    }

    @Override
    public final HandlerThread invoke() {
        HandlerThread handlerThread = new HandlerThread("download");
        // The thread is started before it is returned, so the factory's getLooper() call has a
        // looper for the Handler.
        handlerThread.start();
        return handlerThread;
    }
}
