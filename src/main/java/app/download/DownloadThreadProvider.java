package app.download;

import android.os.HandlerThread;

import ej.a_2;
import fj.s_2;

// Creates and starts the "download" handler thread.
final class DownloadThreadProvider extends s_2<HandlerThread> implements a_2<HandlerThread> {
    public static final DownloadThreadProvider INSTANCE = new DownloadThreadProvider();

    DownloadThreadProvider() {
        super(0);
    }

    @Override
    public final HandlerThread d() {
        // One thread named "download" serves every factory because INSTANCE is shared.
        HandlerThread handlerThread = new HandlerThread("download");
        // Must start before its looper is read by the handler.
        handlerThread.start();
        return handlerThread;
    }
}
